/*
 * Asks the repository's model to load interactions with arguments 1 and 30, then returns a new
 * LiveData that the success and failure posters fill.
 */
package app.moment4

import androidx.lifecycle.MutableLiveData

class InteractionsLoader(private val repository: MomentRepository) : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()

        val onSuccess = InteractionListPoster(data)
        val onFailure = InteractionErrorPoster(data)
        repository.model.loadInteractions(1, 30, onSuccess, onFailure)
        return data
    }
}

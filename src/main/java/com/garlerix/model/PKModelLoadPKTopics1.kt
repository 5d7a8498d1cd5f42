/*
 * Maps topic beans to PKTopic values, keeping code, name and id and dropping status, caches the
 * list on the model, then delivers it.
 */
package com.garlerix.model

import com.garlerix.model.PKModel.PKTopic

internal class PKModelLoadPKTopics1(private val onSuccess: (List<PKTopic>) -> Unit, private val model:PKModel):(List<PKTopicBean>)->Unit{
    override fun invoke(it: List<PKTopicBean>) {
        val topics = ArrayList(it.map { bean ->
            PKTopic(code = bean.code, name = bean.name, id = bean.id)
        })
        // Cache the topics for later use
        model.pkTopicsCache = topics
        onSuccess(topics)
    }
}

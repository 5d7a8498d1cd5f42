/*
 * Takes a MomentModel at construction but does not store or use it.
 */
package app.moment3

import com.garlerix.model.MomentModel

class MomentInitializer(model: MomentModel) {
}

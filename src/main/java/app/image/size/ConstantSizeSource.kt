/*
 * Resolves to the size it was built with.
 */
package app.image.size

data class ConstantSizeSource(
    val size: Size,
) : DimensionResolver {

    override suspend fun resolve(): Size = size
}

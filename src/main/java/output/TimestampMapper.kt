package output

/** Maps one timestamp onto another. */
interface TimestampMapper {
    fun identity(l: Long): Long
}

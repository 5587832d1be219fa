/*
 * Sealed pair of results, each carrying only the active flag, so a when over them needs no else
 * branch.
 */
package sort

/** What the material goods sort panel reports: which group was closed and whether its choice filters. */
sealed class SortSelection(val active: Boolean) {
    class Multiple(active: Boolean) : SortSelection(active)
    class PicVideo(active: Boolean) : SortSelection(active)
}

/*
 * Rebuilds a page with the same current, total, pages and size, running each record through
 * getLocalized before passing the page to onSuccess.
 */
package com.garlerix.model

private class LoadVideoSetContentMapper(private val onSuccess: (PageBean<Any?>) -> Unit) :
    (PageBean<VideoPlayListItemBean>) -> Unit {
    override fun invoke(page: PageBean<VideoPlayListItemBean>) {
        onSuccess(PageBean(
            page.current,
            page.total,
            page.pages,
            page.size,
            page.records.map {
                it.getLocalized()
            }
        ))
    }
}

/*
 * Checks that ids in the committed R resolve back to their entry and type names in the linked
 * resource table. The plain android Application is configured, so the app's own start-up never
 * runs here.
 */
package com.aldavia.boba

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The linked resource table gives each resource the id that the committed R holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceIdsTest {
    @Test
    fun committedIdsNameTheirResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("color", resources.getResourceEntryName(R.attr.color))
        // R.attr.color is an attribute, so its type name is "attr" while its entry name is
        // "color".
        assertEquals("attr", resources.getResourceTypeName(R.attr.color))
        assertEquals("title", resources.getResourceEntryName(R.id.title))
        assertEquals("activity_splash", resources.getResourceEntryName(R.layout.activity_splash))
    }
}

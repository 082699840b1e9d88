/*
 * Collects link entries for a page in events and page-level key/value pairs in params, then hands
 * both to the sender together through logView. The click methods and logEvent send at once and do
 * not touch events. Links keep their add order, and duplicates are kept, until clearLinks.
 * clearLinks empties only events; params stay.
 */
package app.tracking

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogLinkModuleCreator
import jp.co.weltalin.android.customlog.CustomLogList
import jp.co.weltalin.android.customlog.CustomLogMap
import jp.co.weltalin.android.customlog.CustomLogSender

/**
 * module is the module used by addLink, addLinkAt, logLinkClick and logClick; the other methods
 * take a module on each call.
 */
open class CustomLogTracker @JvmOverloads constructor(context: Context, val module: String = "") {
    val events: CustomLogList<CustomLogMap> = CustomLogList()
    val sender: CustomLogSender = CustomLogSender(context)
    val params: HashMap<String, String> = HashMap()


    /**
     * Builds one link map through a new creator for module at position "0" and appends it;
     * addLinkAt does the same at a position the caller gives.
     */
    fun addLink(clLink: String) {
        CustomLogLinkModuleCreator(module)
            .addLinks(clLink, "0").get().also { events.add(it) }
    }

    fun addLinkAt(clLink: String, clPosition: String) {
        CustomLogLinkModuleCreator(module)
            .addLinks(clLink, clPosition).get().also { events.add(it) }
    }

    fun addLinkInModule(clModule: String, clLink: String, clPosition:String) {
        CustomLogLinkModuleCreator(clModule)
            .addLinks(clLink, clPosition).get().also { events.add(it) }
    }

    /**
     * Each link in the list is added at position "0" in the same module, in list order, with no
     * check for duplicates.
     */
    fun addLinks2(clModule:String, clLinks: List<String>) {
        clLinks.forEach {
            addLinkInModule(clModule, it, "0")
        }
    }


    fun putParam(key: String, value: String) {
        params[key] = value
    }


    fun clearLinks() {
        events.clear()
    }

    fun logLinkClick(clLink: String) {
        sender.logClick("", module, clLink, "0")
    }


    fun logClick(clLink: String, clPosition: String) {
        sender.logClick("", module, clLink, clPosition)
    }


    fun logClickAt(clModule: String, clLink: String, clPosition: String) {
        sender.logClick("", clModule, clLink, clPosition)
    }

    fun logEvent(eventName:String, eventParams: HashMap<String, String>) {
        sender.logEvent(eventName, eventParams)
    }

    open fun logView() {
        sender.logView("", events, params)
    }

    fun resetSession(){
        sender.resetSession()
    }
}

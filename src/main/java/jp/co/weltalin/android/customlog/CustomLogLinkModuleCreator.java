/*
 * Builds one nested map describing a module and its links, for use as part of a log payload. The
 * constructors create an empty result map and link list and can set the module. Each addLinks call
 * appends one map per link to the shared list, and get then stores that list under "links" and
 * returns the result map. Each mutator returns this so calls can be chained. Errors are caught and
 * passed to CustomLogUtils.logException rather than thrown, and a name or module that fails
 * CustomLogUtils.isNotEmpty is skipped without any change.
 */
package jp.co.weltalin.android.customlog;

public class CustomLogLinkModuleCreator {
    /**
     * Result map handed out by get; it holds "_cl_module" once a module is set and "links" once
     * get has run.
     */
    private CustomLogMap customLogMap;
    /**
     * One map per accepted link, in call order; a duplicate name still adds a separate entry.
     */
    private CustomLogList<CustomLogMap> customLogList;

    public CustomLogLinkModuleCreator() {
        this.customLogMap = new CustomLogMap();
        this.customLogList = new CustomLogList<>();
    }

    public CustomLogLinkModuleCreator(String module) {
        // Chaining to this() first makes sure the map exists before setModule writes into it.
        this();
        setModule(module);
    }

    public CustomLogLinkModuleCreator(String module, CustomLogMap params) {
        this();
        setModule(module, params);
    }

    public CustomLogLinkModuleCreator addLinks(String name) {
        try {
            // A name that fails isNotEmpty is dropped silently and the builder is returned
            // unchanged.
            if (!CustomLogUtils.isNotEmpty(name)) {
                return this;
            }

            CustomLogMap linksItem = new CustomLogMap();
            linksItem.put("name", name);

            this.customLogList.add(linksItem);

        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.addLinks", e);
        }
        return this;
    }

    public CustomLogLinkModuleCreator addLinks(String name, String dataPosition) {
        try {
            if (!CustomLogUtils.isNotEmpty(name)) {
                return this;
            }

            CustomLogMap linksItem = new CustomLogMap();
            linksItem.put("name", name);
            // The position is nested under "params" as "_cl_position", so addLinks("btn", "2")
            // adds {name: btn, params: {_cl_position: 2}}; with an empty position no "params" key
            // is written.
            if (CustomLogUtils.isNotEmpty(dataPosition)) {
                CustomLogMap dataParams = new CustomLogMap();
                dataParams.put("_cl_position", dataPosition);
                linksItem.put("params", dataParams);
            }
            this.customLogList.add(linksItem);

        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.addLinks", e);
        }
        return this;
    }

    public CustomLogLinkModuleCreator addLinks(String name, String dataPosition, CustomLogMap params) {
        try {
            if (!CustomLogUtils.isNotEmpty(name)) {
                return this;
            }

            CustomLogMap linksItem = new CustomLogMap();
            linksItem.put("name", name);

            // A null params is replaced by a new map, so this overload always writes a "params"
            // key, which is an empty map when the position is also empty. A non-null map is
            // written to directly, so the caller's own map gains "_cl_position".
            if (params == null) {
                params = new CustomLogMap();
            }
            if (CustomLogUtils.isNotEmpty(dataPosition)) {
                params.put("_cl_position", dataPosition);
            }
            linksItem.put("params", params);
            this.customLogList.add(linksItem);

        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.addLinks", e);
        }
        return this;
    }

    public CustomLogLinkModuleCreator addLinks(String name, CustomLogMap params) {
        try {
            if (!CustomLogUtils.isNotEmpty(name)) {
                return this;
            }

            CustomLogMap linksItem = new CustomLogMap();
            linksItem.put("name", name);

            // Unlike the overload above, a null params leaves out the "params" key entirely.
            if (params != null) {
                linksItem.put("params", params);
            }

            this.customLogList.add(linksItem);

        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.addLinks", e);
        }
        return this;
    }

    public CustomLogMap get() {
        try {

            // Each call stores the list under "links" again, so get can be called after further
            // addLinks calls.
            this.customLogMap.put("links", this.customLogList);

        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.get", e);
        }
        return this.customLogMap;
    }

    public CustomLogLinkModuleCreator setModule(String module) {
        try {
            if (!CustomLogUtils.isNotEmpty(module)) {
                return this;
            }
            // In this overload the module is stored as a plain string; a later setModule call
            // overwrites it.
            this.customLogMap.put("_cl_module", module);
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.setModule", e);
        }
        return this;
    }

    public CustomLogLinkModuleCreator setModule(String module, CustomLogMap params) {
        try {
            if(!CustomLogUtils.isNotEmpty(module)){
                return this;
            }

            // "_cl_module" takes one of two shapes: a plain string when params is null, otherwise
            // a map, so setModule("hdr", p) stores {name: hdr, params: p}.
            if(params == null) {
                this.customLogMap.put("_cl_module", module);
            } else {
                CustomLogMap moduleInfo = new CustomLogMap();
                moduleInfo.put("name", module);
                moduleInfo.put("params", params);
                this.customLogMap.put("_cl_module", moduleInfo);
            }
        } catch (Throwable e) {
            CustomLogUtils.logException("CustomLogLinkModuleCreator.setModule", e);
        }
        return this;
    }
}

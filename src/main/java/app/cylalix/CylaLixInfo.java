/*
 * Plain holder of three nullable strings, vendor, url and parameters, each null until a caller
 * assigns it.
 */
package app.cylalix;

import androidx.annotation.Nullable;

public final class CylaLixInfo {
    @Nullable
    public String vendor = null;
    @Nullable
    public String url = null;
    @Nullable
    public String parameters = null;

    public CylaLixInfo() {
    }

    public CylaLixInfo(int i) {
    }
}

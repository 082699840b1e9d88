/*
 * Mutable holder for one CustomizeViewInfo reference, null until assigned.
 */
package app.account.ui;

import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

public final class CustomizeViewHolder {
    public CustomizeViewInfo customizeViewInfo;
}

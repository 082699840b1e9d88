package jp.co.weltalin.yconnect.sso;

import java.io.Serializable;

/**
 * Look of the login promotion view: a logo URL, its width b and height c, d image URL, its width
 * e and height f, g background colour, h promotion text, i button text colour.
 */
public class CustomizeViewInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String a;
    public int b;
    public int c;
    public String d;
    public int e;
    public int f;
    public String g;
    public String h;
    public String i;
}

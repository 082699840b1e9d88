/*
 * Pairs a primary verification script with a secondary script resource, both null until set.
 */
package app.cylalix;

import omscript.ScriptResource;
import omscript.VerificationScript;

public final class ScriptHolder {
    public VerificationScript primary;
    public ScriptResource secondary;
}

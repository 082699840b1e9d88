package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

/**
 * A callback interface that receives a selected text string.
 */
public interface OnFragmentInteractionListener {
    void onTextSelected(final String p0);
}

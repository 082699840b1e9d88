/*
 * Empty final class with no fields or methods.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

public final class Placeholder {
}

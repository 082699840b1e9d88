/*
 * Declares a final class with no members, usable only as a type or as an empty instance.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository;

public final class EmptyResult {}

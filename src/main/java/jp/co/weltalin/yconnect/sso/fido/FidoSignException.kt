/*
 * Carries a FidoSignError; the message is the constant's name.
 */
package jp.co.weltalin.yconnect.sso.fido

class FidoSignException(val error: FidoSignError) : Exception(error.name)

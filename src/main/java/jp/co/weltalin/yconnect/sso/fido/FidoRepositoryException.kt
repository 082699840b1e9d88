package jp.co.weltalin.yconnect.sso.fido

/** A failed call of FidoRepository: transport, status, redirect or parse error (no cause kept). */
class FidoRepositoryException : Exception()

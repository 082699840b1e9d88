package jp.co.weltalin.yconnect.sso.fido

/** The service URL could not be fetched after a registration on the promotion screen. */
class FidoPromotionException : Exception()

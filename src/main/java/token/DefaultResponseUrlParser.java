package token;

import login.token.ResponseUrlParser;

/** The response URL parser of the login redirect. */
public final class DefaultResponseUrlParser extends ResponseUrlParser {
}

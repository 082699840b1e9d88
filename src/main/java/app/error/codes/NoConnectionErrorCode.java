package app.error.codes;

public final class NoConnectionErrorCode implements GameItem {
    public final int code;

    @Override public final int getCode() {
        return this.code;
    }

    /**
     * The code is fixed at 2, since this is the only constructor.
     */
    public NoConnectionErrorCode() {
        this.code = 2;
    }    
}

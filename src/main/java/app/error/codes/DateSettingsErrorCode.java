package app.error.codes;

public final class DateSettingsErrorCode implements GameItem {
    public final int code;

    @Override public final int getCode() {
        return this.code;
    }

    /**
     * The code is fixed at 3, since this is the only constructor.
     */
    public DateSettingsErrorCode() {
        this.code = 3;
    }
}

package api.response;

public interface PlayerEntry {

    /**
     * Boxed Integer return allows null; unboxing without a check would throw.
     */
    Integer getBattingType();

    String getId();

    String getName();

    String getPositionName();
}

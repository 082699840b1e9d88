package events;

/**
 * Carries one name, fixed at construction; null is stored as is.
 */
public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }

    /**
     * The inning id, held in name.
     */
    public String getInningId() {
        return name;
    }
}

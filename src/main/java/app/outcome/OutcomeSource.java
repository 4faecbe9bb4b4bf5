/*
 * Holds a direct and an indirect outcome body, and shows both in its text form.
 */
package app.outcome;

public final class OutcomeSource {

    /**
     * Both fields are public and non-final, so either body may be replaced after construction.
     */
    public OutcomeBody directBody;
    public OutcomeBody indirectBody;

    public OutcomeSource(OutcomeBody directBody, OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
            "directBody=" + directBody +
            ", indirectBody=" + indirectBody +
            '}';
    }
}

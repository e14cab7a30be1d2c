package valvolix;

/**
 * The age range the store reports for the user, with the status of the check.
 */
public class ValvoLixResult {

    private final Integer statusCode;
    private final Integer ageLower;
    private final Integer ageUpper;

    public ValvoLixResult(Integer statusCode, Integer ageLower, Integer ageUpper) {
        this.statusCode = statusCode;
        this.ageLower = ageLower;
        this.ageUpper = ageUpper;
    }

    public Integer getStatusCode() { return statusCode; }

    public Integer getAgeLower() { return ageLower; }

    public Integer getAgeUpper() { return ageUpper; }
}

package countrycode;

/** One entry of the country-code list: the dialling code and the country name. */
public class SourceCodeItem {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

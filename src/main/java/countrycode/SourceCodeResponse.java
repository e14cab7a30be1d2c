package countrycode;

import java.util.ArrayList;
import java.util.List;

/** The country-code list of the PayNow content (parsed with Gson): the codes and the default one. */
public class SourceCodeResponse {

    private String defaultCode;

    private List<SourceCodeItem> items = new ArrayList<>();

    public String getDefaultCode() {
        return defaultCode;
    }

    public List<SourceCodeItem> getItems() {
        return items;
    }
}

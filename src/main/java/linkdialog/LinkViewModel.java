package linkdialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the login screen's link dialog: whether it is to be shown, and the links it offers.
 */
public class LinkViewModel {

    public final List<String> linkDialogData = new ArrayList<>();

    private final MutableLiveData<Boolean> showLinkDialog = new MutableLiveData<>();

    public void initialize() {
        linkDialogData.clear();
        showLinkDialog.setValue(false);
    }

    public LiveData<Boolean> getShowLinkDialog() {
        return showLinkDialog;
    }
}

/*
 * Checks the FAQ questions view model against a ContentApi proxy that serves a single JSON. The
 * test loads the help content and runs the main looper so posted values land. It then reads the
 * header text and filters questions by a group parsed with Gson.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.content.ContentApi;
import app.help.di.HelpSupportQuestionsModule;
import app.help.di.HelpSupportQuestionsViewModelFactoryProvider;
import app.help.di.HelpSupportQuestionsViewModelProvider;

import com.google.gson.Gson;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

import java.lang.reflect.Proxy;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Observable;

/** D11: the FAQ questions screen loads the "help" content, shows its header and posts a group's questions. */
@RunWith(RobolectricTestRunner.class)
public class HelpSupportTest {

    /** The content service, answering only the "help" module (the real one goes to the network). */
    private static ContentApi helpContent(JSONObject json) {
        // Each call is checked by method name and first argument, so only the help module gets an
        // answer.
        return (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("fetchJson") && "help".equals(args[0])) {
                        return Observable.just(json);
                    }
                    // Any other content request throws, so a view model that asks for more fails
                    // the test instead of getting null.
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    @Test
    public void helpContentLoadsAndGroupFilterPostsItsQuestions() throws Exception {
        // The questions are listed as Q2, Q3, Q1, an order that differs from the group's, so the
        // filter's ordering can be observed.
        JSONObject json = new JSONObject("{\"content\":{\"SearchFAQ200\":{\"Txt_FAQ_Header\":\"Frequently asked\","
                + "\"questions\":[{\"QId\":\"Q2\",\"question\":\"Second\"},{\"QId\":\"Q3\",\"question\":\"Other\"},"
                + "{\"QId\":\"Q1\",\"question\":\"First\"}]}}}");
        HelpSupportQuestionsModule module = new HelpSupportQuestionsModule();
        // No first argument is needed on this path, so null is passed; the factory below wraps the
        // built view model as the fragment obtains it.
        HelpSupportViewModel built = HelpSupportQuestionsViewModelProvider.provideQuestionsViewModel(module, null, helpContent(json));
        // as HelpSupportQuestionsFragment.getViewModel and onActivityCreated do
        HelpSupportViewModel vm = HelpSupportQuestionsViewModelFactoryProvider
                .provideQuestionsViewModelFactory(module, built).create(HelpSupportViewModel.class);
        vm.fetchHelpContent();
        // Idling the main looper delivers the values the fetch posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SUCCESS", vm.status.getValue());
        assertEquals("Frequently asked", vm.texts.get("SearchFAQ200").get("Txt_FAQ_Header"));

        HelpGroupItem group = new Gson().fromJson("{\"GrpId\":\"G1\",\"category\":\"Cards\",\"QArray\":[\"Q1\",\"Q2\"]}", HelpGroupItem.class);
        // The group names Q1 then Q2: the result follows that order ("First", then "Second")
        // rather than the content order, and Q3 is dropped.
        vm.filterQuestionsByGroup(group);
        List<HelpQuestionItem> questions = vm.questions.getValue();
        assertEquals(2, questions.size());
        assertEquals("First", questions.get(0).getLabel());
        assertEquals("Second", questions.get(1).getLabel());
    }
}

/*
 * An abstract base that adds no members to AbstractMainActivity.
 */
package app.scan2;

import com.telletro.card.scan.AbstractMainActivity;

public abstract class ScanBaseActivity extends AbstractMainActivity {

}

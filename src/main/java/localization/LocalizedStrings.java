package localization;

/**
 * The capture screens' texts under the name some screens import; see
 * com.telletro.ekyc.i18n.LocalizedStrings.
 */
public class LocalizedStrings extends com.telletro.ekyc.i18n.LocalizedStrings {
}

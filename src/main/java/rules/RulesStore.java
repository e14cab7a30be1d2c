package rules;

/** The rules store the login and payment screens inject: the same rules as RulesManager. */
public interface RulesStore extends RulesManager {
}

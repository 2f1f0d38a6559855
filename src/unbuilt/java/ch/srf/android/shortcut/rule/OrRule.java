package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.Rule;

/**
 * OR composed rule. Executes multiple rules and ORs the result.
 *
 * @see AbstractCombineRule
 */
public class OrRule extends AbstractCombineRule {
    public OrRule(Rule... pRule) {
        super(pRule);
    }

    @Override
    protected boolean onCombine(final boolean currentResult, final boolean nextResult) {
        // This combines only the validity flags; all rules are still executed.
        return currentResult || nextResult;
    }
}

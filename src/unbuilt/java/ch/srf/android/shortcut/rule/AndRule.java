package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.Rule;

/**
 * AND composed rule. Executes multiple rules and ANDs the result.
 *
 * @see AbstractCombineRule
 */
public class AndRule extends AbstractCombineRule {
    public AndRule(Rule... pRule) {
        super(pRule);
    }

    @Override
    protected boolean onCombine(final boolean currentResult, final boolean nextResult) {
        // Only the validity flags are combined here; every rule has already been executed.
        return currentResult && nextResult;
    }
}

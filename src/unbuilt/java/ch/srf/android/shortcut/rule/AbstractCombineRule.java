package ch.srf.android.shortcut.rule;

import ch.srf.android.shortcut.GlobalConfig;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.persistence.OrmDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class to executeFilters one rule after the other and combines the result.
 */
public abstract class AbstractCombineRule implements Rule<List<ExecutionResult<Object>>> {

    private Rule[] rules;

    /**
     * @param pRule The rules to executeFilters.
     */
    public AbstractCombineRule(Rule... pRule) {
        this.rules = pRule;
    }

    @Override
    public ExecutionResult<List<ExecutionResult<Object>>> execute(final OrmDatabase pOrmDatabase, final GlobalConfig pConfig) {
        // Execute all the filters and combine their result
        List<ExecutionResult<Object>> allResults = new ArrayList<>();
        // Starts as true, so the combined result is true when no rules are given.
        boolean result = true;
        // Every rule runs, even after the result is already decided. allResults holds one entry
        // per rule, in the order given.
        for (Rule rule : rules) {
            final ExecutionResult<?> executionResult = rule.execute(pOrmDatabase, pConfig);
            result = onCombine(result, executionResult.isValid());
            // This cast is unchecked and keeps each rule's own value as an Object.
            allResults.add((ExecutionResult<Object>) executionResult);
        }
        return new ExecutionResult<>(result, allResults);
    }

    /**
     * @return The combination of current result and next result. E.g. either AND or OR.
     */
    protected abstract boolean onCombine(boolean currentResult, boolean nextResult);
}

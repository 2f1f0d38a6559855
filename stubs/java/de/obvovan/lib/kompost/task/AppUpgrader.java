// Stand-in for a class missing from the in-tree library de.obvovan.lib, written from its callers:
// a config-feed receiver that also runs the app's upgrade step after a version change.
package de.obvovan.lib.kompost.task;

public interface AppUpgrader {
    void onUpgrade();
}

// Stand-in for a class missing from the in-tree library de.obvovan.lib: the data object posted
// on the bus for a failed request, written from its callers.
package de.obvovan.lib.backend.dataset;

public class ErrorDO extends BasicDO {
}

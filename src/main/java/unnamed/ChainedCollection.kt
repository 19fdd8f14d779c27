/*
 * Marker interfaces for a chained collection and its node, both ChainedEntry subtypes.
 */
package unnamed

interface ChainedCollection : ChainedEntry {
    interface Node : ChainedEntry
}

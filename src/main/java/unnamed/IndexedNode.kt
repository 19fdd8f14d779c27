/*
 * Node contract with a mutable next link and an integer index.
 */
package unnamed

interface IndexedNode {
    var next: hj5<*>?
    var index: Int
}

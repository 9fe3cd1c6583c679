package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph structure.
 *
 * @param node
 *            Type of the node
 *
 */
public final class DependencyGraph<node> {
    /**
     * Neighbor lists are reused: clear() returns them here and addEdge takes from here first.
     */
    private final Pool<ArrayList<node>> listPool = new BasePool<>(10);

    /**
     * adjacency list
     */
    private final PendingRequestMap<node, ArrayList<node>> edges = new PendingRequestMap<>();
    /**
     * Both collections are reused by every topologicalSort call, so the list a call returns is
     * overwritten by the next call.
     */
    private final ArrayList<node> sortedResult = new ArrayList<>();
    private final HashSet<node> visited = new HashSet<>();

    // This is NOT thread safe!
    private void visit(node node, ArrayList<node> sortedList, HashSet<node> visited) {
        // The node was already emitted. The linear contains makes each check O(n).
        if (sortedList.contains(node)) {
            // Already visited this node, just return
            return;
        }

        // visited holds only the nodes on the current recursion path, since each is removed on the
        // way back. Meeting one again means a back edge, so the graph has a cycle.
        if (visited.contains(node)) {
            // Trying to visit an already discovered node again, this is not
            // a DAG
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        visited.add(node);
        final ArrayList<node> neighbors = edges.get(node);
        if (neighbors != null) {
            for (int i = 0, size = neighbors.size(); i < size; i++) {
                final node neighbor = neighbors.get(i);
                visit(neighbor, sortedList, visited);
            }
        }
        visited.remove(node);
        // A node is added only after everything in its edge list. After addEdge(A, B), the sort
        // gives B before A.
        sortedList.add(node);
    }

    private ArrayList<node> obtainList() {
        ArrayList<node> list = listPool.acquire();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    private void recycleList(ArrayList<node> list) {
        list.clear();
        listPool.release(list);
    }

    /**
     * Adds a directed edge between the given <code>nodes</code>
     *
     * @param node
     *            Node
     * @param node2
     *            Incoming edge
     */
    public void addEdge(node node, node node2) {
        // Both endpoints must already exist through addNode, otherwise IllegalArgumentException.
        // Duplicate edges are not filtered.
        if (!(edges.containsKey(node) && edges.containsKey(node2))) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<node> neighbors = edges.get(node);
        if (neighbors == null) {
            neighbors = obtainList();
            edges.put(node, neighbors);
        }
        neighbors.add(node2);
    }

    /**
     * Add a node to the graph.
     *
     * @param node
     *            Node
     */
    public void addNode(node node) {
        if (!(edges.containsKey(node))) {
            // A null value marks a node with no edges. Adding the same node again keeps its
            // existing list.
            edges.put(node, null);
        }
    }

    /**
     * This method should be called before the object is being reused.
     */
    public void clear() {
        // Lists go back to the pool before the map is cleared. Any list taken from getEdges
        // earlier may later be reused by another node.
        for (int i = 0, size = edges.size(); i < size; i++) {
            final ArrayList<node> neighbors = edges.valueAt(i);
            if (neighbors != null) {
                recycleList(neighbors);
            }
        }
        edges.clear();
    }

    /**
     * @param node
     *            Node
     * @return Whether the given <code>node</code> is present in the graph or not
     */
    public boolean containsNode(node node) {
        return edges.containsKey(node);
    }

    /**
     * @param node
     *            Node
     * @return Outgoing edges
     */
    public List getEdges(node node) {
        // Returns the live internal list, or null if the node has no edges or is absent.
        return edges.get(node);
    }

    /**
     * @param node
     *            Node
     * @return List of dependencies (i.e. incoming edges) for the given <code>node</code>, null if there are no dependencies
     */
    public List<node> getDependencies(node node) {
        // Scans every edge list. Returns null instead of an empty list when no node points at this
        // one.
        List<node> result = null;
        for (int i = 0, size = edges.size(); i < size; i++) {
            final ArrayList<node> edgeList = edges.valueAt(i);
            if ((edgeList != null) && edgeList.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(edges.keyAt(i));
            }
        }
        return result;
    }

    /**
     * @return The sorted list of nodes, this method should not be called concurrently. The returned list should be used immediately as this list will
     *         be modified the next time this method is called
     */
    public ArrayList<node> topologicalSort() {
        sortedResult.clear();
        visited.clear();
        // Key order decides the relative order of nodes that do not depend on each other.
        for (int i = 0, size = edges.size(); i < size; i++) {
            final node node = edges.keyAt(i);
            visit(node, sortedResult, visited);
        }
        return sortedResult;
    }

    /**
     * @param node
     *            Node
     * @return Whether the given <code>node</code> has dependents (i.e. outgoing edges) or not
     */
    public boolean hasDependents(node node) {
        // True if any node's edge list contains this node.
        for (int i = 0, size = edges.size(); i < size; i++) {
            final ArrayList<node> neighbors = edges.valueAt(i);
            if (neighbors != null) {
                if (neighbors.contains(node)) {
                    return true;
                }
            }
        }
        return false;
    }
}

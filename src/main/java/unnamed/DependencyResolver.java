package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks that the required dependencies among components form no cycle, by repeatedly pruning
 * nodes that nothing depends on.
 */
class DependencyResolver {

    /**
     * Ensures that none of the components depend upon components that are not
     * configured in a manner that they can be resolved.
     *
     * @param components A list of components.
     * @throws unnamed.UnresolvedDependencyException If there are any unresolved dependencies.
     */
    static void validateGraph(List<Component<?>> components) {
        // Construct the component depedency graph.
        Set<GraphNode> nodes = buildNodeGraph(components);

        // Build a list of removal-eligible nodes
        Set<GraphNode> leaves = selectLeafNodes(nodes);

        // Each node is pruned at most once, because it enters leaves only when its last dependent
        // is removed.
        int numberRemoved = 0;
        while (!leaves.isEmpty()) {
            GraphNode leaf = leaves.iterator().next();
            leaves.remove(leaf);
            numberRemoved++;

            // Now remove this node from the graph.
            for (GraphNode dependency : leaf.getDependencies()) {
                // They no longer refer to this leaf.
                dependency.removeDependent(leaf);
                // A provider becomes a leaf once its last dependent is pruned. Every member of a
                // cycle keeps a dependent, so none of them is ever reached.
                if (dependency.hasNoDependents()) {
                    leaves.add(dependency);
                }
            }
        }

        // If we removed all of the nodes, then there are no dependency cycles.
        if (numberRemoved == components.size()) {
            return;
        }

        // Otherwise there must be one or more cycle(s) in the graph, so we report those, and ignore
        // the leaf nodes.
        List<Component<?>> unresolvedComponents = new ArrayList<Component<?>>();
        for (GraphNode node : nodes) {
            // Pruning trims only dependents, so dependencies still holds every original edge. A
            // node that still has dependents was never pruned. Nodes with no dependencies are left
            // out of the report.
            if (!node.hasNoDependents() && !node.hasNoDependencies()) {
                unresolvedComponents.add(node.getComponent());
            }
        }
        throw new UnresolvedDependencyException(unresolvedComponents);
    }

    /**
     * Examines the graph and find the leaf nodes, from which pruning can occur.
     *
     * @param nodes  The graph.
     * @return A set of the leaf nodes eligible for removal during the pruning phase.
     */
    private static Set<GraphNode> selectLeafNodes(Set<GraphNode> nodes) {
        Set<GraphNode> leafNodes = new HashSet<GraphNode>();
        for (GraphNode node : nodes) {
            if (node.hasNoDependents()) {
                leafNodes.add(node);
            }
        }
        return leafNodes;
    }

    private static Set<GraphNode> buildNodeGraph(List<Component<?>> components) {
        // Map each provided key to the nodes that provide it.
        Map<ProviderKey, Set<GraphNode>> componentsByDependency =
                new HashMap<ProviderKey, Set<GraphNode>>(components.size());
        for (Component<?> component : components) {
            // Create the node for this component
            GraphNode graphNode = new GraphNode(component);

            for (AnnotationKey<?> providedKey : component.getProvidedKeys()) {
                // Non-singleton components register under a multiple key, so several of them may
                // provide the same type. A singleton's key allows only one provider.
                ProviderKey key = new ProviderKey(providedKey, !component.isSingleton());
                Set<GraphNode> nodes = componentsByDependency.get(key);
                // A set is stored only when it is created, and one node is always added to it, so
                // an existing set is never empty.
                if (nodes == null) {
                    nodes = new HashSet<GraphNode>();
                    componentsByDependency.put(key, nodes);
                } else {
                    // Check for duplicate bindings
                    if (!nodes.isEmpty() && !key.multiple) {
                        throw new IllegalArgumentException(
                                String.format("Multiple components provide %s.", providedKey));
                    }
                }
                nodes.add(graphNode);
            }
        }

        // For each node, resolve its dependencies and link in
        // the graph.
        for (Set<GraphNode> nodes : componentsByDependency.values()) {
            for (GraphNode node : nodes) {
                // A node that provides several keys sits in several sets and is visited once per
                // set. The edge sets absorb the repeats.
                for (Dependency dep : node.getComponent().getDependencies()) {
                    // Skip the edge if the dependant isn't required.
                    if (!dep.isRequired()) {
                        // Optional dependencies add no edge, so a cycle through them is not
                        // reported.
                        continue;
                    }

                    // Skip dependencies that no component provides.
                    Set<GraphNode> deps = componentsByDependency.get(
                            new ProviderKey(dep.getKey(), dep.isMultiple()));
                    // The lookup uses the dependency's multiple flag, so a single dependency
                    // matches only singleton providers and a multiple one matches only
                    // non-singletons. A dependency with no provider is not an error here.
                    if (deps == null) {
                        continue;
                    }

                    // Determine the other components that provide this dependant.
                    for (GraphNode provider : deps) {
                        // This node needs a dependant provided by another component.
                        node.addDependency(provider);
                        // Both directions are recorded: pruning walks dependencies and tests
                        // dependents.
                        provider.addDependent(node);
                    }
                }
            }
        }

        // Now determine the list of _all_ possible nodes.
        Set<GraphNode> allNodes = new HashSet<GraphNode>();
        // A component that provides no keys gets a node that is put in no set, so it is not part
        // of the returned graph.
        for (Set<GraphNode> componentList : componentsByDependency.values()) {
            allNodes.addAll(componentList);
        }

        return allNodes;
    }

    /**
     * Map key pairing a provided type with whether several providers are allowed for it.
     */
    private static class ProviderKey {
        private final AnnotationKey<?> type;
        private final boolean multiple;

        @Override
        public boolean equals(Object object) {
            if (object instanceof ProviderKey) {
                ProviderKey key = (ProviderKey) object;
                return key.type.equals(type) && key.multiple == multiple;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Both fields feed the hash, matching equals. The multiplication may overflow int,
            // which does no harm to hashing.
            return (((type.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(multiple).hashCode());
        }

        private ProviderKey(AnnotationKey<?> type, boolean multiple) {
            this.type = type;
            this.multiple = multiple;
        }
    }

    /**
     * A component in the dependency graph together with its incoming and outgoing edges.
     */
    private static class GraphNode {
        /**
         * Nodes this one needs. This set is never trimmed.
         */
        private final Set<GraphNode> dependencies = new HashSet<GraphNode>();
        /**
         * Nodes that need this one. Entries are removed as those nodes are pruned.
         */
        private final Set<GraphNode> dependents = new HashSet<GraphNode>();
        private final Component<?> component;

        GraphNode(Component<?> component) {
            this.component = component;
        }

        void addDependency(GraphNode dependency) {
            dependencies.add(dependency);
        }

        void addDependent(GraphNode dependent) {
            dependents.add(dependent);
        }

        Component<?> getComponent() {
            return component;
        }

        Set<GraphNode> getDependencies() {
            return dependencies;
        }

        boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        void removeDependent(GraphNode dependent) {
            dependents.remove(dependent);
        }
    }
}

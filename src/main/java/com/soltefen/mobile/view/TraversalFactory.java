/*
 * Provides tree walks over a generic node type, driven by a TreeNodeAccessor that supplies
 * children, parents and a visit callback whose TraversalVisitorResult steers the walk. The
 * breadth-first and depth-first walks build on the AbstractTreeTraversal hooks visitChild,
 * recordNode and finishRecorders. The reverse depth-first and ancestor walks call the accessor's
 * visit directly. PredicateVisitor is a ready-made View accessor that halts a walk at the first
 * view its predicate accepts. The factory passes null configs, and the constructors that take a
 * TraversalConfig ignore it.
 */
package com.soltefen.mobile.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.soltefen.mobile.view.TreeTraversal.TraversalVisitorResult;
import com.soltefen.mobile.view.TreeTraversal.TreeNodeAccessor;

import java.util.LinkedList;
import java.util.Queue;
import java.util.function.Predicate;

/**
 * Factory for tree traversal strategies and visitors
 */
public class TraversalFactory<Node> {

    /**
     * Created on the first getInstance call and reused afterwards; this shared instance is fixed
     * to View nodes.
     */
    public static TraversalFactory<View> INSTANCE;

    public static TraversalFactory<View> getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new TraversalFactory<View>();
        }
        return INSTANCE;
    }

    public TreeTraversal<Node> newBreadthFirst() {
        return new BreadthFirstTraversal<>(null);
    }

    public PredicateVisitor newPredicateVisitor(Predicate<View> predicate) {
        return new PredicateVisitor(predicate);
    }

    public DepthFirstTraversal<Node> newDepthFirst() {
        return new DepthFirstTraversal<>();
    }

    public TreeTraversal<Node> newAncestors() { return new AncestorTraversal<>(null); }

    public TreeTraversal<Node> newReverseDepthFirst() { return new ReverseDepthFirstTraversal<>(null); }

    public static class BreadthFirstTraversal<Node> extends AbstractTreeTraversal<Node> {

        public BreadthFirstTraversal(TraversalConfig traversalConfig) {}

        @Override
        public void traverse2(Node node, TreeNodeAccessor<Node> visitor) {
            if(visitor.hasChildren(node)) {
                Queue<Node> queue = new LinkedList<>();
                queue.add(node);
                boolean poppedNode = true;

                while (!queue.isEmpty()) {
                    Node current = queue.poll();
                    if(current == null) {
                        continue;
                    }

                    /*
                     * The root node is not recorded
                     */
                    if(poppedNode) {
                        poppedNode = false;
                    } else {
                        recordNode(current);
                    }

                    /* Enqueue all children of the current node */
                    int childCount = visitor.getChildCount2(current);
                    for (int i = 0; i < childCount; i++) {
                        Node child = visitor.getChild(current, i);

                        /* Visit each child before they are enqueued */
                        TraversalVisitorResult result = visitChild(child, visitor, -1, -1);

                        if (result == TraversalVisitorResult.Stop) {
                            return;
                        }

                        // IgnoreChildren keeps the child out of the queue, so none of its
                        // descendants are visited.
                        if(result != TraversalVisitorResult.IgnoreChildren) {
                            if (visitor.hasChildren(child)) {
                                queue.add(child);
                            }
                        }
                        finishRecorders();
                    }
                }
            }
        }
    }

    public static class DepthFirstTraversal<Node> extends AbstractTreeTraversal<Node> {

        @Override
        public void traverse2(Node view, TreeNodeAccessor<Node> visitor) {
            visitDepth(view, visitor, 1);
        }

        /**
         * Returns Stop for a node without children. That only matters for the starting node,
         * because children are recursed into only after hasChildren passes, and traverse2 discards
         * the result.
         */
        public TraversalVisitorResult visitDepth(Node view, TreeNodeAccessor<Node> visitor, int depth) {
            if (!visitor.hasChildren(view)) {
                return TraversalVisitorResult.Stop;
            }
            // onEnter and onExit bracket a node's children, but a Stop from any descendant returns
            // before onExit, so onExit is skipped for every open node when a walk stops early.
            visitor.onEnter(view);
            int childCount = visitor.getChildCount2(view);
            for (int k = 0; k < childCount; k++) {
                Node child = visitor.getChild(view, k);
                if (child != null) {
                    // Children of the start node get depth 1 and grandchildren depth 2, and k is
                    // the child's position in its parent.
                    TraversalVisitorResult result = visitChild(child, visitor, depth, k);

                    if (result == TraversalVisitorResult.Stop) {
                        return result;
                    }

                    if(result != TraversalVisitorResult.IgnoreChildren) {
                        if (visitor.hasChildren(child)) {
                            result = visitDepth(child, visitor, depth + 1);
                            if (result == TraversalVisitorResult.Stop) {
                                return result;
                            }
                        }
                    }
                }
                finishRecorders();
            }

            visitor.onExit(view);
            return TraversalVisitorResult.Continue;
        }
    }


    /**
     * Depth first traversal that visits the children of each node in reverse order.
     */
    public static class ReverseDepthFirstTraversal<Node> implements TreeTraversal<Node> {

        public ReverseDepthFirstTraversal() {
        }

        public ReverseDepthFirstTraversal(TraversalConfig traversalConfig) {
        }

        @Override
        public void traverse(Node node, TreeNodeAccessor<Node> treeNodeAccessor) {
            visitReverse(node, treeNodeAccessor, 1);
        }

        private TraversalVisitorResult visitReverse(Node view, TreeNodeAccessor<Node> visitor, int depth) {
            if (!visitor.hasChildren(view)) {
                return TraversalVisitorResult.Stop;
            }
            int childCount = visitor.getChildCount2(view);
            // Children are walked from the last index to the first, and each is passed to visit
            // with a null id and name.
            for (int k = childCount - 1; k >= 0; k--) {
                Node child = visitor.getChild(view, k);

                TraversalVisitorResult result = visitor.visit(null, null, child, depth);

                if (result == TraversalVisitorResult.Stop) {
                    return result;
                }

                if(result != TraversalVisitorResult.IgnoreChildren) {
                    if (visitor.hasChildren(child)) {
                        if (visitReverse(child, visitor, depth + 1) == TraversalVisitorResult.Stop) {
                            return TraversalVisitorResult.Stop;
                        }
                    }
                }
                // ContinueCurrentBranchOnly finishes this child's subtree and then returns Stop,
                // which every ancestor call passes up. With children A, B, C, a C answering this
                // way has its subtree walked, and B and A are never visited.
                if (result == TraversalVisitorResult.ContinueCurrentBranchOnly) {
                    return TraversalVisitorResult.Stop;
                }
            }
            return TraversalVisitorResult.Continue;
        }
    }

    /**
     * Visits a node and then its ancestors, walking up through the parents
     *
     */
    public static class AncestorTraversal<Node> implements TreeTraversal<Node> {

        public AncestorTraversal(TraversalConfig traversalConfig) {
        }

        @Override
        public void traverse(Node node, TreeTraversal.TreeNodeAccessor<Node> treeNodeAccessor) {
            // The start node is visited at depth 0, its parent at 1, and so on up the chain.
            traverse(node, treeNodeAccessor, 0);
        }

        private void traverse(Node view, TreeNodeAccessor<Node> visitor, int depth) {
            if(view == null) {
                return;
            }

            TraversalVisitorResult result = visitor.visit(null, null, view, depth);
            if(result == TraversalVisitorResult.Stop) {
                return;
            }

            Object parent = visitor.getParent(view);
            // The walk ends at a null parent or at one the accessor does not count as a node; for
            // ViewNodeAdapter that is any ViewParent that is not a View. Only Stop from visit ends
            // it sooner, and other results just continue upward.
            if(parent == null || !visitor.isViewInstance(parent)) {
                return;
            }

            // A node that is its own parent would otherwise recurse forever.
            if(parent == view) {
                return;
            }

            Node parentView = (Node)parent;
            traverse(parentView, visitor, ++depth);
        }
    }
    /**
     * Finds the first View a predicate accepts. matched reflects the latest test, while
     * matchedView keeps the last accepted view and is never cleared, so a reused instance still
     * holds the previous match.
     */
    public static class PredicateVisitor extends TreeTraversal.ConfigurableVisitor {

        public final Predicate<View> predicate;

        public boolean matched;

        public View matchedView;

        public PredicateVisitor(Predicate<View> predicate) {
            this.predicate = predicate;
        }

        /**
         * java.util.function.Predicate exists only from API level 24, which this annotation marks.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public TreeTraversal.TraversalVisitorResult visitView(View view, int depth) {
            matched = predicate.test(view);
            if(matched) {
                matchedView = view;
                return TraversalVisitorResult.Stop;
            }
            return TraversalVisitorResult.Continue;
        }
    }
}

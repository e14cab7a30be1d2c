/*
 * Defines the contract for walking a tree of nodes. A traversal calls into a TreeNodeAccessor for
 * children, parents and visits, and each visit's TraversalVisitorResult decides whether the walk
 * continues, skips descendants or stops. ViewNodeAdapter maps that accessor onto Android's View
 * hierarchy, and ConfigurableVisitor narrows the visit call to a single visitView method with
 * default options and no filter.
 */
package com.soltefen.mobile.view;

import android.view.View;
import android.view.ViewGroup;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;

public interface TreeTraversal<Node> {

    enum TraversalVisitorResult {
        Continue,
        ContinueCurrentBranchOnly,
        Stop,
        IgnoreChildren
    }

    /** Traversal state a caller may hand to TraversalOptions; nothing reads it. */
    interface TraversalContext {
    }

    enum TraversalMode {
        ViewMaskingTraversal,
        CanvasMaskingTraversal
    }

    class TraversalOptions {
        public final boolean includeViews;
        public final boolean includeCanvas;

        /**
         * traversalContext is accepted but not stored.
         */
        public TraversalOptions(boolean includeViews, boolean includeCanvas, TraversalContext traversalContext) {
            this.includeViews = includeViews;
            this.includeCanvas = includeCanvas;
        }

        public boolean isCanvasIncluded() {
            return includeCanvas;
        }
        public boolean isViewIncluded() {
            return includeViews;
        }

        /**
         * Both flags start false, so build() without withAll or withViewsOnly yields options that
         * include nothing.
         */
        public static class TraversalOptionsBuilder {
            private boolean views;
            private boolean canvas;

            public static TraversalOptionsBuilder create() {
                return new TraversalOptionsBuilder();
            }

            public TraversalOptionsBuilder withAll() {
                views = true;
                canvas = true;
                return this;
            }

            public TraversalOptionsBuilder withViewsOnly() {
                views = true;
                canvas = false;
                return this;
            }

            public TraversalOptions build() {
                return new TraversalOptions(views, canvas, null);
            }
        }
    }

    interface TreeNodeAccessor<Node> {
        boolean hasChildren(Node node);

        TraversalVisitorResult visit(String id, String name, Node node, int depth);

        SelectorBuilderSettings getFilter();
        TraversalOptions getOptions();

        default void onEnter(Node node) {}
        default void onExit(Node node) {}

        /**
         * The default drops index and falls back to visit, so an accessor that does not override
         * it never sees a child's position.
         */
        default TraversalVisitorResult visitIndexed(String id, String name, Node node, int depth, int index) {
            return visit(id, name, node, depth);
        }

        Node getChild(Node node, int i);

        Object getParent(Node node);

        int getChildCount2(Node node);

        boolean isViewInstance(Object node);
    }

    abstract class ViewNodeAdapter implements TreeNodeAccessor<View> {

        /**
         * Any ViewGroup counts, even one with zero children; callers then loop zero times.
         */
        @Override
        public boolean hasChildren(View node) {
            return node instanceof ViewGroup;
        }

        @Override
        public View getChild(View node, int i) {
            // ViewGroup.getChildAt returns null for an index outside the child range, and a
            // non-group yields null too.
            if (node instanceof ViewGroup) {
                return ((ViewGroup)node).getChildAt(i);
            }
            return null;
        }

        @Override
        public int getChildCount2(View node) {
            if (node instanceof ViewGroup) {
                return ((ViewGroup)node).getChildCount();
            }
            return 0;
        }

        @Override
        public boolean isViewInstance(Object node) {
            return node instanceof View;
        }

        @Override
        public Object getParent(View node) {
            // Returns the ViewParent, which need not be a View; isViewInstance lets
            // AncestorTraversal tell the two apart.
            return node.getParent();
        }
    }

    void traverse(Node tree, TreeNodeAccessor<Node> treeNodeAccessor);

    abstract class ConfigurableVisitor extends ViewNodeAdapter {
        public final TraversalOptions options;

        {
            // Built with the builder's defaults, so both isViewIncluded and isCanvasIncluded
            // report false.
            options = TraversalOptions.TraversalOptionsBuilder.create().build();
        }

        @Override
        public TraversalOptions getOptions() {
            return options;
        }

        @Override
        public SelectorBuilderSettings getFilter() {
            return null;
        }

        /**
         * id and name are discarded; only the node and depth reach visitView.
         */
        @Override
        public TraversalVisitorResult visit(String id, String name, View node, int depth) {
            return visitView(node, depth);
        }

        public abstract TraversalVisitorResult visitView(View view, int depth);
    }
}

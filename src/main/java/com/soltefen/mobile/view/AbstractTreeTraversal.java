/*
 * Walks a node tree in an order the subclass defines and keeps two path recorders in step with the
 * current position. traverse reads the options from the accessor, creates fresh recorders, hands
 * control to the subclass's traverseChildren, then clears the recorders. For each node, the
 * subclass calls visitNode, which pushes the node and builds the paths passed to the accessor. It
 * must then call finishRecorders when leaving that node, so each push gets a matching pop. The
 * visit counter and the order map are never reset, so they build up across every traversal run on
 * the same instance.
 */
package com.soltefen.mobile.view;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;
import com.soltefen.mobile.event.process.handlers.ViewPathBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTreeTraversal<Node> implements TreeTraversal<Node> {
    private TraversalOptions options;

    private int nodeCount = 0;
    /**
     * Maps System.identityHashCode of each visited node to its 1-based visit number; getOrderMap
     * returns this live map itself.
     */
    private final Map<Integer, Integer> orderByIdentity = new HashMap<>();
    private ViewPathBuilder<Node> idClassRecorder = ViewPathBuilder.createDefault();
    private ViewPathBuilder<Node> dataRecorder = ViewPathBuilder.createDefault();

    @Override
    public void traverse(Node root, TreeNodeAccessor<Node> acc) {
        // Options must be set before any visit, since recordNode, visitNode and finishRecorders
        // all read them.
        options = acc.getOptions();

        SelectorBuilderSettings settings = new SelectorBuilderSettings(Integer.MAX_VALUE,
                Arrays.asList("id", "class_name"));
        idClassRecorder = ViewPathBuilder.createFromChild(settings);
        // The data recorder takes its settings from the accessor's filter, unlike the fixed id and
        // class_name settings of the other recorder.
        dataRecorder = ViewPathBuilder.createFromChild(acc.getFilter());
        traverseChildren(root, acc);

        idClassRecorder.clear();
        dataRecorder.clear();
    }

    public abstract void traverseChildren(Node node, TreeNodeAccessor<Node> acc);

    /**
     * Pops what recordNode pushed, testing the same two option flags, so the push and pop stay
     * balanced when this is called after each visited node's children.
     */
    public void finishRecorders() {
        if (options.isViewIncluded()) {
            idClassRecorder.popNode();
        }

        if (options.isCanvasIncluded()) {
            dataRecorder.popNode();
        }
    }

    public Map<Integer, Integer> getOrderMap() {
        return orderByIdentity;
    }

    public void recordNode(Node node) {
        if (options.isViewIncluded()) {
            idClassRecorder.pushNode(node);
        }

        if (options.isCanvasIncluded()) {
            dataRecorder.pushNode(node);
        }
    }

    /**
     * Example: the third node visited is stored with order 3, and each path stays empty when its
     * option is off.
     */
    public TraversalVisitorResult visitNode(Node node, TreeNodeAccessor<Node> acc, int index, int parentOrder) {
        nodeCount++;

        // Record the visit order of each node, keyed by its identity hash.
        orderByIdentity.put(System.identityHashCode(node), nodeCount);

        String reducedPath = "";
        String canvasPath = "";

        recordNode(node);

        if (options.isViewIncluded()) {
            reducedPath = idClassRecorder.buildPath();
        }

        if (options.isCanvasIncluded()) {
            canvasPath = dataRecorder.buildPath();
        }

        return acc.visitIndexed(reducedPath, canvasPath, node, index, parentOrder);
    }
}

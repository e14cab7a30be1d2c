/*
 * Turns a chain of view-hierarchy nodes into a selector string of the form
 * name[index]>name[index], naming each node by the first non-empty attribute found in
 * anchorPriority order. Callers push and pop nodes while walking the hierarchy. pathStack holds
 * the nodes and pathBuilder holds the text, and the synchronized methods guard both with the
 * instance lock. In managed mode each push or pop edits pathBuilder in place; otherwise buildPath
 * rewrites it from the stack and may drop class-name segments and indexes once enough other
 * anchors exist. AndroidViewNodeReader reads these attributes from Android View nodes.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.ViewDescriptor;
import com.soltefen.mobile.view.ViewUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ViewPathBuilder<Node> {
    public final boolean managePaths;
    public final boolean optimizeByAnchors;
    public final boolean insertFromChild;

    /**
     * The most recently pushed node sits at the head, so iterator() yields newest first and
     * descendingIterator() yields oldest first.
     */
    public final ArrayDeque<PathNode> pathStack = new ArrayDeque<>();
    public final StringBuilder pathBuilder = new StringBuilder(4000);
    /**
     * These defaults apply only when no settings object is given. minAnchors is the number of
     * non-class_name nodes, leaving out one end node, that hasEnoughAnchors requires.
     */
    public int minAnchors = 1;
    public List<String> anchorPriority = Arrays.asList("id","hint","content_description","class_name");
    //largest value for each number of digits
    public static final int[] digitLimits = new int[] {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    public ViewPathBuilder(boolean managePaths, boolean fromChild, boolean optimizePaths, SelectorBuilderSettings selectorBuilderInteractions) {
        // Managed mode requires child insertion. Optimization requires at least one anchor, a
        // non-empty priority list and unmanaged mode. Any invalid combination throws
        // IllegalArgumentException before the flag fields are set.
        if(managePaths && !fromChild) {
            throw new IllegalArgumentException("Paths management is not supported if insertion is done from child view");
        }
        else if(selectorBuilderInteractions != null) {
            // Settings replace both defaults, and the optimization checks below validate the
            // replaced values.
            minAnchors = selectorBuilderInteractions.getMinimumAnchorsInPath();
            anchorPriority = selectorBuilderInteractions.getAnchors();
        }

        if(optimizePaths && minAnchors < 1) {
            throw new IllegalArgumentException("minimum Anchors In Path must be >= 1");
        }
        else if(optimizePaths && CollectionUtils.isEmpty(anchorPriority)){
            throw new IllegalArgumentException("anchor priority list must contain at least 1 anchor");
        }
        else if(optimizePaths && managePaths) {
            throw new IllegalArgumentException("optimize By Anchors available only when not managing path while insertion");
        }

        this.managePaths = managePaths;
        this.optimizeByAnchors = optimizePaths;
        insertFromChild = fromChild;
    }

    // Abstract functions

    public abstract String getTag(Node currentNode);

    public abstract String getHint2(Node currentNode);

    public abstract String getClassName(Node currentNode);

    public abstract String getId(Node currentNode);

    public abstract String getContentDescription(Node currentNode);

    public abstract int getIndex(Node currentNode);

    public abstract boolean hasScrollableParent(Node node);

    public final PathNode buildNode(Node currentNode) {
        String anchorValue = null;
        String anchor = null;
        // If no attribute is non-empty, the loop ends with the last priority entry as the anchor
        // and that entry's null or empty value as the name.
        for(String anchorFromList : anchorPriority) {
            anchor = anchorFromList;
            anchorValue = getAttributeValue(anchorFromList, currentNode);
            if(!TextUtils.isEmpty(anchorValue)) {
                break;
            }
        }
        return new PathNode(anchorValue, anchor, getIndex(currentNode), hasScrollableParent(currentNode));
    }

    /**
     * Counts decimal digits by finding the first limit the number does not exceed. For 42, the
     * loop passes 9 and stops at 99, giving 2. The final Integer.MAX_VALUE entry ends the loop for
     * any int, and zero or a negative number gives 1.
     */
    public static int digitCount(int num){
        int i = 0;
        int digLimit;
        do{
            digLimit = digitLimits[i];
            i++;
        }while (num > digLimit);

        return i;
    }

    /**
     * All three factories build an unmanaged, optimizing AndroidViewNodeReader. The unchecked cast
     * means NODE must be View for the node methods to work.
     */
    public static <NODE> ViewPathBuilder<NODE> createFromParent(SelectorBuilderSettings settings) {
        return (ViewPathBuilder<NODE>) new AndroidViewNodeReader(false, false, true, settings);
    }

    public static <NODE> ViewPathBuilder<NODE> createFromChild(SelectorBuilderSettings settings) {
        return (ViewPathBuilder<NODE>) new AndroidViewNodeReader(false, true, true, settings);
    }

    /**
     * Without settings, minAnchors stays at 1 and the default anchor list stays in place.
     */
    public static <NODE> ViewPathBuilder<NODE> createDefault() {
        return (ViewPathBuilder<NODE>) new AndroidViewNodeReader(false, true, true, null);
    }

    public synchronized String buildPath() {
        if(managePaths && pathBuilder.length() > 0) {
            // Managed mode already holds the text, so only the trailing '>' left by pushNode is
            // trimmed. pushNode and popNode both check for that separator, so later edits still
            // line up.
            if(endsWithSeparator()) {
                pathBuilder.setLength(pathBuilder.length() - 1);
            }
        }
        else {
            // Anchor sufficiency is judged on the full stack before any node is skipped.
            boolean anchorsEnough = hasEnoughAnchors();
            pathBuilder.setLength(0);
            Iterator<PathNode> iterator;
            // This walk runs in the opposite order to the one in hasEnoughAnchors, so the node
            // that method leaves out of its count is the one written last here.
            if(insertFromChild) {
                iterator = pathStack.descendingIterator();
            }
            else {
                iterator = pathStack.iterator();
            }
            
            while (iterator.hasNext()) {
                PathNode node = iterator.next();
                // When optimizing with enough anchors, a class_name node without a scrollable
                // parent is dropped unless it is written last. With minAnchors 1 and nodes walked
                // as id login[0], class_name LinearLayout[2], id root[0], the path becomes
                // login>root; without optimization it is login[0]>LinearLayout[2]>root[0].
                if (optimizeByAnchors && anchorsEnough && (iterator.hasNext()) && 
                        "class_name".equalsIgnoreCase(node.getAnchor()) && !node.isScrollable()) {
                    continue;
                }

                pathBuilder.append(node.getValue());
                // Every node keeps its index unless optimizing with enough anchors; in that case
                // only class_name nodes and nodes with a scrollable parent keep it.
                if(!optimizeByAnchors || !anchorsEnough || "class_name".equalsIgnoreCase(node.getAnchor()) || node.isScrollable()) {
                    pathBuilder.append("[").append(node.getIndex()).append("]");
                }
                if(iterator.hasNext()) {
                    pathBuilder.append(">");
                }
            }
        }

        return pathBuilder.toString();
    }

    public final String getAttributeValue(String anchor, Node currentNode) {
        if(!TextUtils.isEmpty(anchor) && currentNode != null) {
            String attr;
            // Matching ignores case. tag can be read even though the default list lacks it, and an
            // unknown anchor yields null.
            switch (anchor.toLowerCase()) {
                case "id":
                    attr = getId(currentNode);
                    break;
                case "hint":
                    attr = getHint2(currentNode);
                    break;
                case "content_description":
                    attr = getContentDescription(currentNode);
                    break;
                case "class_name":
                    attr = getClassName(currentNode);
                    break;
                case "tag" :
                    attr = getTag(currentNode);
                    break;
                default:
                    attr = null;
            }

            return attr;
        }

        return null;
    }

    public final boolean hasEnoughAnchors() {
        // Returns false when not optimizing or when the stack is empty, so buildPath then writes
        // every segment with its index.
        if(optimizeByAnchors && !pathStack.isEmpty()) {
            int counter = 0;
            Iterator<PathNode> rootItr;
            if(insertFromChild) {
                rootItr = pathStack.iterator();
            }
            else {
                rootItr = pathStack.descendingIterator();
            }
            // skip the root node
            rootItr.next();
            while(rootItr.hasNext()) {
                PathNode nextNode = rootItr.next();
                if(!"class_name".equalsIgnoreCase(nextNode.getAnchor())) {
                    counter++;
                }
            }

            return (counter >= minAnchors);
        }
        return false;
    }

    public final boolean endsWithSeparator() {
        return pathBuilder.length() > 0 && '>' == pathBuilder.charAt(pathBuilder.length()-1);
    }

    public PathNode popNode() {
        synchronized (this) {
            if(pathStack.isEmpty()) {
                return null;
            }
            // pop removes the head, which is the most recently pushed node.
            final PathNode node = pathStack.pop();
            // Unmanaged mode leaves pathBuilder alone, because buildPath rebuilds it from the
            // stack.
            if(!this.managePaths) {
                return node;
            }
            String elementName = node.getValue();
            int indexOfSibling = node.getIndex();
            int extraLength;

            // the removed segment is name '[' index ']', plus a trailing '>' when present
            int eNameLen = elementName.length() + 1;
            int indexLen = digitCount(indexOfSibling);
            int totalLen = eNameLen + indexLen;

            // For Button[3]>, the name plus '[' gives 7, one digit makes 8, and ']' plus '>' bring
            // the cut to 10. If buildPath has already trimmed the '>', only ']' is added, giving
            // 9.
            if(endsWithSeparator()) {
                extraLength = totalLen + 2;
            }
            else {
                extraLength = totalLen + 1;
            }

            pathBuilder.setLength(pathBuilder.length() - extraLength);
            return node;
        }
    }

    public synchronized void clear() {
        pathBuilder.setLength(0);
        pathStack.clear();
    }

    public synchronized void pushNode(Node rehierarchy) {
        // A null node is ignored, leaving both the stack and the text unchanged.
        if (rehierarchy == null) {
            return;
        }
        PathNode element = buildNode(rehierarchy);
        pathStack.push(element);

        if(managePaths){
            // The '>' is restored only after buildPath has trimmed it, so segments never get a
            // doubled separator.
            if (pathBuilder.length() > 0 && !endsWithSeparator()) {
                pathBuilder.append(">");
            }
            // Every segment ends with '>' so the next push can append directly and popNode can
            // size its cut.
            pathBuilder.append(element.value).append("[").append(element.index).append("]").append(">");
        }
    }

    public static class AndroidViewNodeReader extends ViewPathBuilder<View> {
        public AndroidViewNodeReader(boolean managePaths, boolean fromChild, boolean optimizePaths, SelectorBuilderSettings settings) {
            super(managePaths, fromChild, optimizePaths, settings);
        }
        @Override
        public String getId(View view) {
            return ViewUtils.getViewId(view);
        }

        @Override
        public String getContentDescription(View view) {
            CharSequence contentDesc = view.getContentDescription();
            // An empty description becomes null so buildNode moves on to the next anchor.
            return !TextUtils.isEmpty(contentDesc) ? contentDesc.toString() : null;
        }

        @Override
        public String getClassName(View view) {
            // ViewDescriptor views report their own class name instead of the runtime simple name.
            return (view instanceof ViewDescriptor) ? ((ViewDescriptor) view).getClassName() : view.getClass().getSimpleName();
        }

        @Override
        public String getHint2(View view) {
            if(view instanceof TextView) {
                CharSequence hint = ((TextView)view).getHint();
                // Non-TextViews and empty hints both give null, which sends buildNode on to the
                // next anchor.
                return !TextUtils.isEmpty(hint) ? hint.toString() : null;
            }
            return null;
        }

        @Override
        public String getTag(View view) {
            Object tag = view.getTag();
            // Only non-empty String tags count; tags of any other type are ignored.
            if(tag instanceof String) {
                String tagInStr = (String)tag;
                if (!TextUtils.isEmpty(tagInStr)) {
                    return tagInStr;
                }
            }
            return null;
        }

        @Override
        public int getIndex(View currentNode) {
            // The position is read relative to the view's current parent.
            return ViewUtils.getIndexInParent(currentNode, currentNode.getParent());
        }

        @Override
        public boolean hasScrollableParent(View node) {
            // Only the direct parent is checked.
            return ViewUtils.isScrollable(node.getParent());
        }
    }
}

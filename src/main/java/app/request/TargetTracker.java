/*
 * Keeps a weak-keyed set of Glide targets and forwards the start, stop and destroy lifecycle
 * events to each target in it; a target held nowhere else can drop out of the set without
 * removeTarget.
 */
package app.request;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class TargetTracker implements LifecycleListener {
    private final Set<Target<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    public void clearTargets() {
        // Only forgets the targets; none of their lifecycle methods is called.
        targets.clear();
    }

    public List<Target<?>> getTargets() {
        return Util.getSnapshot(targets);
    }

    public void addTarget(Target<?> target) {
        targets.add(target);
    }

    public void removeTarget(Target<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        // Iterates the list from Util.getSnapshot rather than the weak set itself.
        Iterator iterator = Util.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target<?> target = (Target<?>)iterator.next();
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator iterator = Util.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target<?> target = (Target<?>)iterator.next();
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator iterator = Util.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target<?> target = (Target<?>)iterator.next();
            target.onStop();
        }
    }
}

package app.request;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.cache2.CollectionUtils;
import app.target.Target2;

/**
 * Targets are held weakly and receive every lifecycle event while still referenced elsewhere.
 */
public final class TargetTracker implements Lifecycle2 {
    private final Set<Target2<?>> targets = Collections.newSetFromMap(new WeakHashMap<>());

    public void clearTargets() {
        // Only drops references; targets get no callback.
        targets.clear();
    }

    public List<Target2<?>> getTargets() {
        return CollectionUtils.getSnapshot(targets);
    }

    public void addTarget(Target2<?> target) {
        targets.add(target);
    }

    public void removeTarget(Target2<?> target) {
        targets.remove(target);
    }

    @Override
    public void onDestroy() {
        // Iterates a getSnapshot result rather than the live set, so callbacks that add or remove
        // targets do not disturb the loop.
        Iterator iterator = CollectionUtils.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target2<?> target = (Target2<?>)iterator.next();
            target.onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator iterator = CollectionUtils.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target2<?> target = (Target2<?>)iterator.next();
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator iterator = CollectionUtils.getSnapshot(targets).iterator();

        while(iterator.hasNext()) {
            Target2<?> target = (Target2<?>)iterator.next();
            target.onStop();
        }
    }
}

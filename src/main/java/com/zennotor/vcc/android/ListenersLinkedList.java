/*
 * Keeps one listener per class when entries go through addListener. Classes are matched by
 * canonical name, so a second listener of an existing class replaces the stored one at the same
 * position instead of being appended.
 */
package com.zennotor.vcc.android;

import com.zennotor.vcc.android.receivers.listeners.BaseEventListener;

import java.util.LinkedList;

public class ListenersLinkedList<E extends BaseEventListener> extends LinkedList<E> implements ListenersList<E> {
    @Override
    public void performGroupAction() {
    }

    @Override
    public void removeListeners(){
        clear();
    }

    @Override
    public  int size(){
        return super.size();
    }

    @Override
    public  void addListener(E obj){
        int listenerIndex = listenerAttachedIndex(obj);

        if(listenerIndex == -1)
            add(obj);
        else
            set(listenerIndex, obj);

    }

    @Override
    public  E get(int index){
        return super.get(index);
    }

    @Override
    public  int listenerAttachedIndex(E obj){
        int index = -1;

        // Linear scan that returns the first index whose element has the same canonical class name
        // as obj, or -1 when none matches.
        for(int i=0;i<size();i++){

            boolean same = get(i).getClass().getCanonicalName().contentEquals(obj.getClass().getCanonicalName());

            if(same){
                return i;
            }

        }

        return index;
    }

    @Override
    public  void removeListener(E obj){
        // Removes the stored listener of the same class as obj, which need not be the same object.
        // Does nothing when no class matches.
        int index = listenerAttachedIndex(obj);

        if(index!=-1){
            remove(index);
        }
    }



}

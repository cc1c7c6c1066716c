/*
 * Serves user profiles, profile images and ratings from in-memory maps and queues requests for
 * anything missing. Each update call issues at most one server action: queued user lookups go
 * first, then a single batched rating query, and an image fetch starts only when the request queue
 * is empty. The fetch callbacks fill the maps. A null stored under an id records a miss, so
 * containsKey, not get, decides whether an id is known.
 */
package com.evtador.client.screen.userdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evtador.client.PlatformHolder;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.screen.Navigator;
import com.evtador.client.ui.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

/**
 * Caches user data, profile images and ratings, fetching them from the server on demand.
 */
public class UserDataCache {
    private final Navigator client;

    HashMap users = new HashMap();
    HashMap images = new HashMap();

    Queue userQueue = new LinkedList();
    Queue imageQueue = new LinkedList();

    Set ratingBatch = new HashSet();

    /**
     * Holds ids with a user fetch in progress; requests for those ids are requeued instead of
     * being sent twice.
     */
    HashSet inFlightUserIds = new HashSet();

    private final RequestQueue requests;

    private static final UserCallback NO_OP_CALLBACK = new NoOpUserCallback();

    public UserDataCache(Navigator client) {
        this.client = client;
        requests = client.getRequestQueue();
    }

    public void update(float delta) {
        if(!userQueue.isEmpty()){
            UserRequest req = (UserRequest)userQueue.poll();
            if(!inFlightUserIds.contains(req.id)){
                Log.log(req);
                if(users.containsKey(req.id)) {
                    if(req.callback != null) req.callback.onUser(req.id, req.data, (CachedUser) users.get(req.id));

                } else if(client != null) {
                    // Fetch the data from the server
                    UserFetchCallback callback = new UserFetchCallback(this, req);
                    inFlightUserIds.add(req.id);
                    ApiRequests.postAuthenticated(client.getRequestQueue(), client.getSession(), "queryUser", callback,
                            "opponentID", req.id,
                            "type", "getOpponentData");
                }
            } else {
                // Moves the request to the back of the queue, so a second request for an id being
                // fetched waits until the first reply has filled the cache.
                userQueue.add(req);
            }
        } else if(!ratingBatch.isEmpty()){
            // Batched ratings query
            final Set batch = ratingBatch;
            // Swapped for a fresh set so that ratings requested while this batch is in flight go
            // into the next batch.
            ratingBatch = new HashSet();

            // Several requests for one id share a single entry in ids, but each request still gets
            // its own callback.
            final Set ids = new HashSet();
            Iterator iter = batch.iterator();
            while(iter.hasNext()){
                RatingRequest req = (RatingRequest)iter.next();
                ids.add(req.id);
            }
            BatchRatingCallback callback = new BatchRatingCallback(this, batch);

            ApiRequests.postAuthenticated(client.getRequestQueue(), client.getSession(), "queryUser", callback,
                    "type", "getBatchRatings",
                    "playerIDs", ids);
        } else if(requests.size() > 0) {
            // Don't start loading images until all the data requests are done.
        } else {
            // Process 1 image fetch request
            ImageRequest req = (ImageRequest)imageQueue.poll();

            if(req != null){
                if(images.containsKey(req.id)){
                    req.callback.onImage(req.id, req.data, (TextureRegion)images.get(req.id));
                } else if(!users.containsKey(req.id)){
                    // No information about this user so far; fetch some.
                    imageQueue.add(req);
                    // Requeued behind a user fetch; once the user is cached, a later update
                    // reaches the photo branch.
                    requestUser(req.id, null, NO_OP_CALLBACK);
                } else {
                    // Fetch image from the server
                    CachedUser user = (CachedUser) users.get(req.id);
                    // users can hold null for an id the server did not know, and that counts as
                    // having no photo.
                    if(user == null || user.facebookPhoto == null) {
                        // No photo to fetch, so report as a missing image.
                        images.put(req.id, null);
                        req.callback.onImage(req.id, req.data, null);
                    } else {
                        // ImageFetchCallback stores the outcome in images, so later requests for
                        // this id are answered from the cache.
                        PlatformHolder.platform.fetchImage(requests, user.facebookPhoto, new ImageFetchCallback(this, req));
                    }
                }
            }
        }
    }

    public void requestUser(int id, Object data, UserCallback callback){
        // Sanity check: missing users can be returned immediately.
        if(id < 1) {
            // Ids below 1 are answered with null at once and are never queued or cached.
            callback.onUser(id, data, null);
            return;
        }

        if(users.containsKey(id)){
            callback.onUser(id, data, (CachedUser)users.get(id));
        } else {
            // Queued even if the same id is already queued; update answers the duplicate from the
            // cache once the first fetch returns.
            userQueue.add(new UserRequest(this, id, data, callback));
        }
    }

    public void requestImage(int id, Object data, UserImageCallback callback){
        // Sanity check: missing images can be returned immediately.
        if(id < 1) {
            callback.onImage(id, data, null);
            return;
        }

        if(images.containsKey(id)){
            callback.onImage(id, data, (TextureRegion)images.get(id));
        } else {
            imageQueue.add(new ImageRequest(this, id, data, callback));
        }
    }

    public void requestRating(int id, Object data, RatingCallback callback) {
        // Ratings are never read from the cache here. Each request joins the next batch query, and
        // ids below 1 are dropped without a callback.
        if(id > 0) {
            ratingBatch.add(new RatingRequest(this, id, data, callback));
        }
    }
}

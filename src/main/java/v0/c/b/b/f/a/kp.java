/*
 * Assembles a dependency graph: the constructor creates each q12 field once, feeding earlier
 * fields and members of the given lp into later ones, and the accessor methods hand out values by
 * calling get() on chosen fields. Most providers are wrapped in h12 unless they already are one.
 * Groups of providers are gathered through p12 builders into n12 sets that feed aggregate
 * providers such as mz, ez, uz and wz. Because each provider reads fields assigned above it, the
 * order of the constructor's statements is a dependency order, and d() combines several of the
 * resulting values with freshly built objects into a be0.
 */
package v0.c.b.b.f.a;

import android.content.Context;
import android.view.View;

import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public final class kp extends ru {
    /**
     * The lp passed to the constructor; besides wiring, d() reads it again for T, h_2.m, T0, j2
     * and m2.m0, so it must stay set for the object's lifetime.
     */
    public final lp b1;
    /**
     * One nw per kp, handed to zw (i), cx (g0) and ww (o0), so those three providers receive the
     * same instance.
     */
    public final nw a = new nw();
    /**
     * Passed only to gf0 when building s.
     */
    public final df0 b = new df0();
    /**
     * The client config is read both during wiring (jv, kv, lv) and on every d() call through
     * kv.a, jv.a and iv.a.
     */
    public final gv c;
    public final ee0 d;
    /**
     * Created here and consumed only by kw when building V0.
     */
    public final lw e;
    /**
     * Created here and consumed only by gy.a when building U0.
     */
    public final hy f;
    /**
     * Built from the client config and reused as an input by many providers below (nx, sr, kr,
     * da1, wq.a, p00, ce0, k40 and others), so it must be assigned before any of them.
     */
    public q12<b91> g;
    public q12 h;
    public q12<j40<gz>> i;
    public q12<u8> j;
    public q12<JSONObject> k;
    public q12<ec2> l;
    public q12<cr> m;
    public q12<zq> n;
    public q12<er> o;
    public q12<Set<j40<gz>>> p;
    public q12<dm> q;
    public q12<bf0> r;
    public q12<j40<gz>> s;
    public q12<Set<j40<gz>>> t;
    public q12<fz> u;
    public q12<c10> v;
    public q12<j40<ky>> w;
    public q12<q91> x;
    public q12<g91> y;
    public q12<aa1> z;
    public q12<View> A;
    public q12<vq> B;
    public q12<j40<ky>> C;
    public q12<xg0> D;
    public q12<am0> E;
    public q12<j40<dz>> F;
    public q12<j40<dz>> G;
    public q12<j40<s00>> H;
    public q12<Set<j40<s00>>> I;
    public q12<n00> J;
    public q12<j40<dz>> K;
    public q12<j40<dz>> L;
    public q12<Set<j40<dz>>> M;
    public q12<Set<j40<dz>>> N;
    public q12<cz> O;
    public q12<hx> P;
    public q12<Set<j40<ky>>> Q;
    public q12<uf> R;
    public q12<View> S;
    public q12<n60> T;
    public q12<j40<ky>> U;
    public q12<Set<j40<ky>>> V;
    public q12<lz> W;
    public q12<j40<oi2>> X;
    public q12<j40<oi2>> Y;
    public q12<j40<oi2>> Z;
    public q12<Set<j40<oi2>>> a0;
    public q12<jy> b0;
    public q12<q40> c0;
    public q12<j40<q40>> d0;
    public q12<Set<j40<q40>>> e0;
    public q12<n40> f0;
    public q12<j40<a00>> g0;
    public q12<j40<a00>> h0;
    public q12<j60> i0;
    public q12<j40<a00>> j0;
    public q12<j40<a00>> k0;
    public q12<Set<j40<a00>>> l0;
    public q12<vz> m0;
    public q12<nv> n0;
    public q12<j40<v0.c.b.b.a.w.a.s>> o0;
    public q12<j40<v0.c.b.b.a.w.a.s>> p0;
    public q12<Set<j40<v0.c.b.b.a.w.a.s>>> q0;
    public q12<j40<v0.c.b.b.a.w.a.s>> r0;
    public q12<Set<j40<v0.c.b.b.a.w.a.s>>> s0;
    public q12<i00> t0;
    public q12<Set<j40<wd0>>> u0;
    public q12<w40> v0_3;
    public q12<j40<t10>> w0;
    public q12<Set<j40<t10>>> x0;
    public q12<Set<j40<t10>>> y0;
    public q12<p10> z0;
    public q12<j40<zy>> A0;
    public q12<j40<zy>> B0;
    public q12<Set<j40<zy>>> C0;
    public q12<Set<j40<zy>>> D0;
    public q12<vy> E0;
    public q12<j40<oy>> F0;
    public q12<Set<j40<oy>>> G0;
    public q12<ry> H0;
    public q12<l60> I0;
    public q12<Set<j40<l60>>> J0;
    public q12<Set<j40<l60>>> K0;
    public q12<e40> L0;
    public q12<x50> M0;
    public q12<yd0> N0;
    public q12<j40<w5>> O0;
    public q12<Set<j40<w5>>> P0;
    public q12<s40> Q0;
    public q12<Set<j40<hc2>>> R0;
    public q12<Set<j40<hc2>>> S0;
    public q12<h40> T0;
    public q12<qf> U0;
    public q12<v0.c.b.b.a.w.c> V0;
    public q12<j40<q10>> W0;
    public q12<Set<j40<q10>>> X0;
    public q12<l10> Y0;
    public q12<oe0> Z0;
    public q12<cs0> a1;

    public kp(lp appComponent, gv clientConfig, ee0 deviceInfo, ro hostProvider) {
        this.b1 = appComponent;
        this.c = clientConfig;
        this.d = deviceInfo;
        this.e = new lw();
        this.f = new hy();
        // jv is stored without the h12 wrap, as are kv, lv, v50, ef0, t50, p50 and i50 further
        // down.
        jv signal = new jv(clientConfig);
        this.g = signal;
        q12 context = new nx(appComponent.T, signal, appComponent.m2.f0);
        Object obj = h12.c;
        // context is a new nx, so the instanceof test is false and it is wrapped; the same guard
        // recurs after every provider below so that one that already is an h12 is not wrapped a
        // second time.
        q12 cachedContext = context instanceof h12 ? context : new h12(context);
        this.h = cachedContext;
        q12 request = new zw(this.a, cachedContext);
        this.i = request instanceof h12 ? request : new h12(request);
        q12 adId = new nr(appComponent.m2.g0);
        this.j = adId instanceof h12 ? adId : new h12(adId);
        q12<b91> signalSource = this.g;
        q12 json = new sr(signalSource);
        q12 cachedJson = json instanceof h12 ? json : new h12(json);
        this.k = cachedJson;
        // kr combines the jv signal, the wrapped sr result from k, and two lp members; its result
        // l then feeds both fr (storage) and ir (session).
        q12 config = new kr(signalSource, appComponent.m2.h, cachedJson, appComponent.e0);
        q12 cachedConfig = config instanceof h12 ? config : new h12(config);
        this.l = cachedConfig;
        q12 storage = new fr(appComponent.i, cachedConfig);
        q12 cachedStorage = storage instanceof h12 ? storage : new h12(storage);
        this.m = cachedStorage;
        // gc1.a is a shared instance cast to q12 and used only as the third input of ir.
        dc1 singletonProvider = gc1.a;
        q12 session = new ir(this.l, this.j, (q12) singletonProvider);
        q12 cachedSession = session instanceof h12 ? session : new h12(session);
        this.n = cachedSession;
        // jr.a is a factory rather than a constructor, so the run-time instanceof guard is what
        // decides whether its result gets wrapped.
        q12 loader = jr.a(this.j, cachedStorage, appComponent.m2.o, cachedSession, appComponent.m2.q);
        q12 cachedLoader = loader instanceof h12 ? loader : new h12(loader);
        this.o = cachedLoader;
        // The same ic1.a instance is cast to q12 and passed as an input to many providers below
        // (mr, ew, ax, pv, gw, lr, xw, fw, jw, cw, or, yw, hw, ow, az, pr, mx, r50), so they all
        // receive this one object.
        fc1 sharedProvider = ic1.a;
        q12 report = new mr(cachedLoader, (q12) sharedProvider, this.k);
        this.p = report instanceof h12 ? report : new h12(report);
        v50 settings = new v50(deviceInfo);
        this.q = settings;
        ef0 bid = new ef0(settings);
        this.r = bid;
        this.s = new gf0(this.b, bid);
        // The two builder sizes match the entries added to each list: 2 single-element providers
        // (i, s) go to list a and 3 set providers (C1, D1, p) go to list b, as the field types
        // show; later builders follow the same split, e.g. (6, 3) for events.
        p12 listenersBuilder = n12.a(2, 3);
        listenersBuilder.b.add(appComponent.C1);
        listenersBuilder.b.add(appComponent.D1);
        listenersBuilder.a.add(this.i);
        listenersBuilder.b.add(this.p);
        listenersBuilder.a.add(this.s);
        // The built set is stored in t and also passed to mz, so u depends on every listener
        // above, including lp's C1 and D1; u later feeds k60 and xe0.a and is returned by a().
        n12 listeners = (n12) (this.t = listenersBuilder.a());
        q12 state = new mz(listeners);
        this.u = state instanceof h12 ? state : new h12(state);
        // m10.a is read as a shared provider; the if-form applies the same wrap-once rule, and v
        // then feeds pw, qw, uw, mw, sw and rw and is read again in d().
        q12 executor = m10.a;
        if (!(executor instanceof h12)) {
            executor = new h12(executor);
        }
        this.v = executor;
        q12 token = new pw(executor, appComponent.m2.o);
        this.w = token instanceof h12 ? token : new h12(token);
        this.x = new kv(clientConfig);
        lv sdkState = new lv(clientConfig);
        this.y = sdkState;
        q12 appState = new da1(appComponent.m2.K, appComponent.m2.L, this.g, sdkState);
        this.z = appState instanceof h12 ? appState : new h12(appState);
        t50 view = new t50(deviceInfo);
        this.A = view;
        q12 adLoader = wq.a(appComponent.i, (q12) sharedProvider, appComponent.m2.m, this.x, this.g, appComponent.W0, this.z, view, appComponent.m2.I, appComponent.g1, appComponent.m2.h0);
        q12 cachedAdLoader = adLoader instanceof h12 ? adLoader : new h12(adLoader);
        this.B = cachedAdLoader;
        this.C = new ew(cachedAdLoader, (q12) sharedProvider);
        q12 contextHolder = ah0.a(appComponent.i, appComponent.m2.a0, appComponent.m2.M, this.x, this.g, appComponent.m2.K);
        q12 cachedContextHolder = contextHolder instanceof h12 ? contextHolder : new h12(contextHolder);
        this.D = cachedContextHolder;
        q12 clock = dm0.a(appComponent.i, appComponent.m2.a0, this.x, this.g, appComponent.m2.K, appComponent.m2.n, appComponent.p);
        q12 cachedClock = clock instanceof h12 ? clock : new h12(clock);
        this.E = cachedClock;
        // D and E from ah0.a and dm0.a are passed together into ax here and into xw, yw and ow
        // below, so four providers share that pair.
        q12 interstitialProvider = new ax(cachedContextHolder, (q12) sharedProvider, cachedClock);
        this.F = interstitialProvider instanceof h12 ? interstitialProvider : new h12(interstitialProvider);
        q12 bannerProvider = new qw(this.v, appComponent.m2.o);
        this.G = bannerProvider instanceof h12 ? bannerProvider : new h12(bannerProvider);
        q12 signalSourceProvider = new uw(this.v, appComponent.m2.o);
        this.H = signalSourceProvider instanceof h12 ? signalSourceProvider : new h12(signalSourceProvider);
        // One-and-one set: lp's N1 set plus the single H; it feeds p00 (J), J feeds pv (K), and K
        // joins the event set below, giving the chain H, I, J, K, N, O.
        p12 signalSetBuilder = n12.a(1, 1);
        signalSetBuilder.b.add(appComponent.N1);
        signalSetBuilder.a.add(this.H);
        n12 signalSet = (n12) (this.I = signalSetBuilder.a());
        q12 signals = new p00(signalSet, this.g);
        q12 cachedSignals = signals instanceof h12 ? signals : new h12(signals);
        this.J = cachedSignals;
        this.K = new pv(cachedSignals, (q12) sharedProvider);
        this.L = new gw(this.B, (q12) sharedProvider);
        q12 interstitialEvents = new lr(this.o, (q12) sharedProvider, this.k);
        this.M = interstitialEvents instanceof h12 ? interstitialEvents : new h12(interstitialEvents);
        // Six single providers (J1, K1, F, G, K, L) and three sets (L1, M1, M) go into the event
        // set, whose ez result O feeds mx (P) and is returned by b().
        p12 eventSetBuilder = n12.a(6, 3);
        eventSetBuilder.a.add(appComponent.J1);
        eventSetBuilder.a.add(appComponent.K1);
        eventSetBuilder.b.add(appComponent.L1);
        eventSetBuilder.b.add(appComponent.M1);
        eventSetBuilder.a.add(this.F);
        eventSetBuilder.a.add(this.G);
        eventSetBuilder.a.add(this.K);
        eventSetBuilder.a.add(this.L);
        eventSetBuilder.b.add(this.M);
        n12 eventSet = (n12) (this.N = eventSetBuilder.a());
        q12 event = new ez(eventSet);
        q12 cachedEvent = event instanceof h12 ? event : new h12(event);
        this.O = cachedEvent;
        q12 pollProvider = new mx(cachedEvent, this.g, appComponent.m2.m, (q12) sharedProvider);
        q12 cachedPoll = pollProvider instanceof h12 ? pollProvider : new h12(pollProvider);
        this.P = cachedPoll;
        // P is read by q50 here, by l50 and j50 below, and in d() through this.d.b, so the event
        // chain above reaches all of those.
        this.Q = new q50(deviceInfo, cachedPoll);
        p50 placement = new p50(deviceInfo, appComponent.i, appComponent.n);
        this.R = placement;
        i50 viewHolder = new i50(deviceInfo);
        this.S = viewHolder;
        q12 offerProvider = m60.a(placement, appComponent.i, appComponent.m2.E, viewHolder, appComponent.o);
        q12 cachedOffer = offerProvider instanceof h12 ? offerProvider : new h12(offerProvider);
        this.T = cachedOffer;
        this.U = new r50(deviceInfo, cachedOffer, (q12) sharedProvider);
        // Five singles (E1, I1, w, C, U) and three sets (F1, G1, Q); the resulting W from uz feeds
        // mv (n0), ce0 (N0), xe0.a and fs0.
        p12 offerSetBuilder = n12.a(5, 3);
        offerSetBuilder.a.add(appComponent.E1);
        offerSetBuilder.b.add(appComponent.F1);
        offerSetBuilder.b.add(appComponent.G1);
        offerSetBuilder.a.add(appComponent.I1);
        offerSetBuilder.a.add(this.w);
        offerSetBuilder.a.add(this.C);
        offerSetBuilder.b.add(this.Q);
        offerSetBuilder.a.add(this.U);
        n12 offerSet = (n12) (this.V = offerSetBuilder.a());
        q12 offersProvider = new uz(offerSet);
        this.W = offersProvider instanceof h12 ? offersProvider : new h12(offersProvider);
        q12 impressionProvider = new xw(this.D, (q12) sharedProvider, this.E);
        this.X = impressionProvider instanceof h12 ? impressionProvider : new h12(impressionProvider);
        q12 clickProvider = new mw(this.v, appComponent.m2.o);
        this.Y = clickProvider instanceof h12 ? clickProvider : new h12(clickProvider);
        this.Z = new fw(this.B, (q12) sharedProvider);
        // Five singles and two sets go into the impression set; its ly result b0 is an input to
        // both xe0.a and fs0.
        p12 impressionSetBuilder = n12.a(5, 2);
        impressionSetBuilder.a.add(appComponent.O1);
        impressionSetBuilder.a.add(appComponent.P1);
        impressionSetBuilder.b.add(appComponent.Q1);
        impressionSetBuilder.b.add(appComponent.R1);
        impressionSetBuilder.a.add(this.X);
        impressionSetBuilder.a.add(this.Y);
        impressionSetBuilder.a.add(this.Z);
        n12 impressionSet = (n12) (this.a0 = impressionSetBuilder.a());
        q12 resultEvents = new ly(impressionSet);
        this.b0 = resultEvents instanceof h12 ? resultEvents : new h12(resultEvents);
        q12 signalLoader = new p40(this.g, appComponent.m2.L);
        q12 cachedSignalLoader = signalLoader instanceof h12 ? signalLoader : new h12(signalLoader);
        this.c0 = cachedSignalLoader;
        this.d0 = new cw(cachedSignalLoader, (q12) sharedProvider);
        // One-and-one set of lp's S1 plus d0, where d0 is cw over the p40 loader c0; o40 turns it
        // into f0.
        p12 timerSetBuilder = n12.a(1, 1);
        timerSetBuilder.b.add(appComponent.S1);
        timerSetBuilder.a.add(this.d0);
        n12 timerSet = (n12) (this.e0 = timerSetBuilder.a());
        q12 timerSetProvider = new o40(timerSet);
        this.f0 = timerSetProvider instanceof h12 ? timerSetProvider : new h12(timerSetProvider);
        q12 timerHolderProvider = new cx(this.a, this.h);
        this.g0 = timerHolderProvider instanceof h12 ? timerHolderProvider : new h12(timerHolderProvider);
        this.h0 = new jw(this.B, (q12) sharedProvider);
        q12 dispatchSourceProvider = i60.a(appComponent.i, this.q, this.g, appComponent.m2.h, appComponent.o);
        q12 cachedDispatchSource = dispatchSourceProvider instanceof h12 ? dispatchSourceProvider : new h12(dispatchSourceProvider);
        this.i0 = cachedDispatchSource;
        this.j0 = new m50(deviceInfo, cachedDispatchSource);
        this.k0 = k50.a(deviceInfo, appComponent.T, appComponent.m2.h, this.g, appComponent.n);
        // Eight singles (T1, U1, V1, Z1, g0, h0, j0, k0) and three sets (W1, X1, Y1); the wz
        // result m0 is passed to fs0 and fetched in every d() call.
        p12 gatewaySetBuilder = n12.a(8, 3);
        gatewaySetBuilder.a.add(appComponent.T1);
        gatewaySetBuilder.a.add(appComponent.U1);
        gatewaySetBuilder.a.add(appComponent.V1);
        gatewaySetBuilder.b.add(appComponent.W1);
        gatewaySetBuilder.b.add(appComponent.X1);
        gatewaySetBuilder.b.add(appComponent.Y1);
        gatewaySetBuilder.a.add(appComponent.Z1);
        gatewaySetBuilder.a.add(this.g0);
        gatewaySetBuilder.a.add(this.h0);
        gatewaySetBuilder.a.add(this.j0);
        gatewaySetBuilder.a.add(this.k0);
        n12 gatewaySet = (n12) (this.l0 = gatewaySetBuilder.a());
        q12 dispatchesProvider = new wz(gatewaySet);
        this.m0 = dispatchesProvider instanceof h12 ? dispatchesProvider : new h12(dispatchesProvider);
        q12 activityProvider = new mv(this.W);
        q12 cachedActivity = activityProvider instanceof h12 ? activityProvider : new h12(activityProvider);
        this.n0 = cachedActivity;
        this.o0 = new ww(this.a, cachedActivity);
        q12 queueProvider = new sw(this.v, appComponent.m2.o);
        this.p0 = queueProvider instanceof h12 ? queueProvider : new h12(queueProvider);
        q12 taskProvider = new or(this.o, (q12) sharedProvider, this.k);
        this.q0 = taskProvider instanceof h12 ? taskProvider : new h12(taskProvider);
        this.r0 = new o50(deviceInfo, this.i0);
        // Three singles (o0, p0, r0) and two sets (e2, q0); the o00 result t0 feeds w50, xe0.a and
        // fs0.
        p12 taskSetBuilder = n12.a(3, 2);
        taskSetBuilder.b.add(appComponent.e2);
        taskSetBuilder.a.add(this.o0);
        taskSetBuilder.a.add(this.p0);
        taskSetBuilder.b.add(this.q0);
        taskSetBuilder.a.add(this.r0);
        n12 taskSet = (n12) (this.s0 = taskSetBuilder.a());
        q12 taskListProvider = new o00(taskSet);
        this.t0 = taskListProvider instanceof h12 ? taskListProvider : new h12(taskListProvider);
        // Sized (0, 1) because only lp's f2 set is added; b50 over it gives v0_3, passed to fs0.
        p12 throttleSetBuilder = n12.a(0, 1);
        throttleSetBuilder.b.add(appComponent.f2);
        n12 throttleSet = (n12) (this.u0 = throttleSetBuilder.a());
        q12 adSignalsProvider = new b50(throttleSet);
        this.v0_3 = adSignalsProvider instanceof h12 ? adSignalsProvider : new h12(adSignalsProvider);
        q12 sessionSourceProvider = new yw(this.D, (q12) sharedProvider, this.E);
        this.w0 = sessionSourceProvider instanceof h12 ? sessionSourceProvider : new h12(sessionSourceProvider);
        this.x0 = new l50(deviceInfo, this.P);
        // One single (w0) and one set (x0, built from P), aggregated by u10 into z0, which fs0
        // receives.
        p12 sessionSetBuilder = n12.a(1, 1);
        sessionSetBuilder.a.add(this.w0);
        sessionSetBuilder.b.add(this.x0);
        n12 sessionSet = (n12) (this.y0 = sessionSetBuilder.a());
        q12 sessionDataSource = new u10(sessionSet);
        this.z0 = sessionDataSource instanceof h12 ? sessionDataSource : new h12(sessionDataSource);
        q12 trackerProvider = new rw(this.v, appComponent.m2.o);
        this.A0 = trackerProvider instanceof h12 ? trackerProvider : new h12(trackerProvider);
        this.B0 = new hw(this.B, (q12) sharedProvider);
        this.C0 = new j50(deviceInfo, this.P);
        p12 trackerSetBuilder = n12.a(2, 2);
        trackerSetBuilder.b.add(appComponent.g2);
        trackerSetBuilder.a.add(this.A0);
        trackerSetBuilder.a.add(this.B0);
        trackerSetBuilder.b.add(this.C0);
        n12 trackerSet = (n12) (this.D0 = trackerSetBuilder.a());
        // E0 is stored unwrapped and only passed into az, together with the one-entry handler set
        // and the shared ic1.a, to form H0.
        this.E0 = new wy(trackerSet);
        q12 handlerSourceProvider = new ow(this.D, (q12) sharedProvider, this.E);
        this.F0 = handlerSourceProvider instanceof h12 ? handlerSourceProvider : new h12(handlerSourceProvider);
        p12 handlerSetBuilder = n12.a(1, 0);
        handlerSetBuilder.a.add(this.F0);
        n12 handlerSet = (n12) (this.G0 = handlerSetBuilder.a());
        q12 handlerProvider = new az(this.E0, handlerSet, (q12) sharedProvider);
        this.H0 = handlerProvider instanceof h12 ? handlerProvider : new h12(handlerProvider);
        q12 logProvider = new k60(this.u);
        q12 cachedLog = logProvider instanceof h12 ? logProvider : new h12(logProvider);
        this.I0 = cachedLog;
        this.J0 = new s50(cachedLog);
        p12 logSetBuilder = n12.a(0, 1);
        logSetBuilder.b.add(this.J0);
        n12 logSet = (n12) (this.K0 = logSetBuilder.a());
        q12 logDataSource = new f40(logSet);
        q12 cachedLogData = logDataSource instanceof h12 ? logDataSource : new h12(logDataSource);
        this.L0 = cachedLogData;
        q12 logSourceProvider = new w50(this.t0, cachedLogData);
        this.M0 = logSourceProvider instanceof h12 ? logSourceProvider : new h12(logSourceProvider);
        q12 cookie = new ce0(this.W, this.g);
        q12 cachedCookie = cookie instanceof h12 ? cookie : new h12(cookie);
        this.N0 = cachedCookie;
        this.O0 = new n50(deviceInfo, cachedCookie);
        p12 cookieSetBuilder = n12.a(1, 0);
        cookieSetBuilder.a.add(this.O0);
        n12 cookieSet = (n12) (this.P0 = cookieSetBuilder.a());
        q12 settingsHolderProvider = new v40(cookieSet);
        this.Q0 = settingsHolderProvider instanceof h12 ? settingsHolderProvider : new h12(settingsHolderProvider);
        q12 reporterProvider = new pr(this.o, (q12) sharedProvider, this.k);
        this.R0 = reporterProvider instanceof h12 ? reporterProvider : new h12(reporterProvider);
        // Two sets (lp's k2 and R0, both built from the o loader via pr); k40 combines them with T
        // and g into T0.
        p12 reporterSetBuilder = n12.a(0, 2);
        reporterSetBuilder.b.add(appComponent.k2);
        reporterSetBuilder.b.add(this.R0);
        n12 reporterSet = (n12) (this.S0 = reporterSetBuilder.a());
        q12 networkProvider = new k40(appComponent.T, reporterSet, this.g);
        this.T0 = networkProvider instanceof h12 ? networkProvider : new h12(networkProvider);
        // gy.a uses the hy from f; its result U0 then feeds kw together with the lw from e, and
        // both U0 and V0 are inputs to xe0.a.
        q12 keyProvider = gy.a(this.f, appComponent.T, appComponent.m2.h, this.g, appComponent.m2.i0);
        q12 cachedKey = keyProvider instanceof h12 ? keyProvider : new h12(keyProvider);
        this.U0 = cachedKey;
        q12 cryptoProvider = new kw(this.e, appComponent.T, cachedKey);
        this.V0 = cryptoProvider instanceof h12 ? cryptoProvider : new h12(cryptoProvider);
        this.W0 = new u50(deviceInfo, appComponent.m2.o);
        // One single (W0) and one set (lp's l2), aggregated by n10 into Y0, which xe0.a receives.
        p12 threadSetBuilder = n12.a(1, 1);
        threadSetBuilder.b.add(appComponent.l2);
        threadSetBuilder.a.add(this.W0);
        n12 threadSet = (n12) (this.X0 = threadSetBuilder.a());
        q12 threadListProvider = new n10(threadSet);
        q12 cachedThreadList = threadListProvider instanceof h12 ? threadListProvider : new h12(threadListProvider);
        this.Y0 = cachedThreadList;
        // xe0.a gathers seventeen inputs from this graph and from lp; its result Z0 is what c()
        // returns.
        q12 oeProvider = xe0.a(this.b0, this.W, appComponent.j2, this.t0, appComponent.d2, appComponent.m2.o, this.T0, this.o, this.V0, this.u, this.U0, appComponent.m2.I, cachedThreadList, appComponent.m2.K, appComponent.m2.L, appComponent.m2.M, appComponent.m2.n);
        this.Z0 = oeProvider instanceof h12 ? oeProvider : new h12(oeProvider);
        // fs0 takes ten of the aggregate providers (b0, O, W, m0, H0, d2, v0_3, t0, Q0, z0), so it
        // comes last, after all of them are assigned.
        q12 adsProvider = new fs0(this.b0, this.O, this.W, this.m0, this.H0, appComponent.d2, this.v0_3, this.t0, this.Q0, this.z0);
        this.a1 = adsProvider instanceof h12 ? adsProvider : new h12(adsProvider);
    }

    /**
     * Each call builds new su, fy, x30 and be0 objects and calls get() on u, m0, v, P, T, H0, n0
     * and several lp members; the constructor must have finished, since these fields are read here
     * without checks.
     */
    public final be0 d() {
        su adState = new su(kv.a(this.c), jv.a(this.c), this.u.get(), this.m0.get(), this.b1.h_2.m, new fy(jv.a(this.c), iv.a(this.c), this.b1.T0.get()), this.v.get());
        Context context = this.b1.T.get();
        f50 deviceModule = this.d;
        dm moduleSettings = deviceModule.b;
        h60 moduleConfig = deviceModule.a;
        // If the module's a field is null, this throws NullPointerException with the given message
        // before any set is built.
        Objects.requireNonNull(moduleConfig, "Cannot return null from a non-@Nullable @Provides method");
        // Sized for two entries: the whole set derived from P goes in through d, then a single j40
        // pairing T's value with sh.f goes in through a, and e() yields the set handed to x30.
        wh1 setBuilder = th1.w(2);
        // The set comes from this.d.b applied to P's current value; a null result fails the next
        // check with NullPointerException.
        Set<j40<y30>> listeners = this.d.b(this.P.get());
        Objects.requireNonNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
        setBuilder.d(listeners);
        setBuilder.a(new j40(this.T.get(), sh.f));
        return new be0(adState, context, moduleSettings, moduleConfig, new x30(setBuilder.e()), this.H0.get(), this.b1.j2.get(), this.n0.get(), jv.a(this.c), this.b1.m2.m0.get());
    }

    public final fz a() {
        return this.u.get();
    }

    /**
     * Returns O's value, the ez provider built over the event set.
     */
    public final cz b() {
        return this.O.get();
    }

    /**
     * Returns Z0's value, the xe0.a provider with seventeen inputs.
     */
    public final oe0 c() {
        return this.Z0.get();
    }

    /**
     * Returns Q0's value, the v40 provider built over the one-entry cookie set.
     */
    public final s40 e() {
        return this.Q0.get();
    }
}

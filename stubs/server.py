# Stand-in for the app's backend (not the real server): answers every request the app makes,
# computing each answer from a data file with times relative to now.
# Usage: python3 stubs/server.py [DATA_FILE] [PORT]   (defaults: data.json next to this script, 8099)
import html
import json
import os
import sys
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILE = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, "data.json")
PORT = int(sys.argv[2]) if len(sys.argv) > 2 else 8099
BASE = "http://127.0.0.1:%d/" % PORT
IMG_DIR = os.path.join(HERE, "img")


class Fail(Exception):
    pass


def fill(v):
    """Replace {base} in every string of the loaded data."""
    if isinstance(v, str):
        return v.replace("{base}", BASE)
    if isinstance(v, list):
        return [fill(x) for x in v]
    if isinstance(v, dict):
        return {k: fill(x) for k, x in v.items()}
    return v


def load():
    with open(DATA_FILE, encoding="utf-8") as f:
        return fill(json.load(f))


def fmt(t):
    return time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(t))


def brief(g):
    return {k: g.get(k) for k in ("id", "title", "pic", "price")}


def need(q, name):
    if not q.get(name):
        raise Fail("missing parameter: " + name)
    return q[name]


def answer(route, q, d):
    now = int(time.time())
    if route == "index/title":
        return d["title"]
    if route == "index/classify":
        return d["categories"]
    if route == "index/float_ad":
        return d.get("float_ad")
    if route == "goods/list":
        key, kw = q.get("key"), q.get("kw")
        if not key and not kw:
            raise Fail("missing parameter: key or kw")
        return [brief(g) for g in d["goods"]
                if (not key or key in g.get("keys", []))
                and (not kw or kw.lower() in g["title"].lower())]
    if route == "ddq/rounds":
        rounds = sorted(d["rounds"], key=lambda r: r["start"])
        running = max([i for i, r in enumerate(rounds) if r["start"] <= 0], default=-1)
        return [{"id": r["id"], "title": time.strftime("%H:%M", time.localtime(now + r["start"])),
                 "start_time": fmt(now + r["start"]),
                 "status": 1 if i == running else (0 if i < running else 2)}
                for i, r in enumerate(rounds)]
    if route == "ddq/every":
        rob = need(q, "rob")
        if rob not in ("1", "2"):
            raise Fail("unknown rob: " + rob)
        out = []
        for g in d["goods"]:
            rush = g.get("rush")
            if not rush:
                continue
            s, dur = rush["start"], rush["duration"]
            item = dict(brief(g), start_time=fmt(now + s))
            if rob == "1" and s <= 0 < s + dur:
                item["qiang_sort"] = str(dur)
            elif not (rob == "2" and s > 0):
                continue
            item["server_time"] = now
            out.append(item)
        return out
    if route == "ddq/miu":
        gid = need(q, "id")
        for g in d["goods"]:
            if g["id"] == gid:
                return {"url": g["link"]}
        raise Fail("unknown id: " + gid)
    if route == "search/hot":
        return {"words": d["hot_words"], "categories": d["hot_categories"]}
    if route == "search/suggest":
        kw = need(q, "kw").lower()
        out = []
        for s in d["hot_words"] + [g["title"] for g in d["goods"]]:
            if kw in s.lower() and s not in out:
                out.append(s)
        return out[:10]
    if route == "app/version":
        return d["version"]
    if route == "page/link":
        code = need(q, "code")
        if code not in d["links"]:
            raise Fail("unknown code: " + code)
        return {"url": d["links"][code]}
    if route == "editor/say":
        return {"url": d["editor_url"]}
    raise Fail("unknown route: " + route)


class Handler(BaseHTTPRequestHandler):
    def send(self, code, ctype, body):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path)
        if path.startswith("/img/"):
            name = path[5:]
            file = os.path.join(IMG_DIR, name)
            if not name or "/" in name or ".." in name or not os.path.isfile(file):
                return self.send(404, "text/plain; charset=utf-8", b"not found")
            with open(file, "rb") as f:
                return self.send(200, "image/png", f.read())
        if path.startswith("/page/"):
            t = html.escape(path[6:])
            page = "<html><head><title>%s</title></head><body>%s</body></html>" % (t, t)
            return self.send(200, "text/html; charset=utf-8", page.encode("utf-8"))
        q = {k: v[0] for k, v in urllib.parse.parse_qs(url.query).items()}
        try:
            reply = {"status": 0, "data": answer(need(q, "r"), q, load())}
        except Fail as e:
            reply = {"status": 1, "msg": str(e)}
        body = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send(200, "application/json; charset=utf-8", body)

    def log_message(self, fmt, *args):
        sys.stderr.write((fmt % args) + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", PORT), Handler)
    print("serving on " + BASE, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass

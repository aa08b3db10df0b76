"""Stand-in for the VDI server that the embedded SDK (com.rensavex) talks to: its web page, the files of a
handling (daId), the end of a handling (decs/end) and the web analytics report.  In-memory; server.py routes
these paths here, so the VDI host is the same 127.0.0.1 server as the app's API.

    GET  /vdi/page?appId=&site=&daId=&accessWay=  the VDI page (its script drives the SDK's JS bridge)
    POST /vdi/login {site, daId}                  -> {errorCode: 0, loginToken, files: [{url, fileName}]}
    GET  /vdi/file/<daId>/<fileName>              the file's bytes; the headers download-daId and
                                                    download-loginToken must name an open handling, else 200 with
                                                    JSON {errorCode, errorMessage} (as the SDK reads errors)
    POST /decs/end {ts, v, arg: {site, daId, loginToken}}  ends the handling -> {errorCode, errorMessage}
    POST /wa/report?app_id=&sub_app_id=&wa_version=&metrics_os=  body {..., batch: [event]}
                                                  -> {code: "10000", msg: "ok"}
    GET  /_test/vdi                               -> {"ended": [daId], "events": [event name]} (test-only)
"""
import json
import secrets
import threading
from urllib.parse import unquote

LOCK = threading.Lock()
HANDLINGS = {}      # loginToken -> {"daId", "site", "files": {fileName: bytes}, "open": bool}
ENDED = []          # daIds whose handling was ended through decs/end
EVENTS = []         # analytics events received, in order

PAGE = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>VDI</title></head><body>
<p>%s</p><script>
// DSBridge page side: native calls go through window._dsbridge.call(method, {data, _dscbstub})
window._dsbridge && _dsbridge.call("_dsb.dsinit", "{}");
</script></body></html>"""


def serves(path):
    return path.startswith("/vdi/") or path in ("/decs/end", "/wa/report", "/_test/vdi")


def documents(da_id, site):
    """The documents a handling produces: a receipt and its certificate."""
    text = "site=%s\ndaId=%s\n" % (site, da_id)
    return {"receipt.txt": ("RECEIPT\n" + text).encode(),
            "certificate.pdf": ("%%PDF-1.4\n%% CERTIFICATE\n%s%%%%EOF\n" % text).encode()}


def serve(h, method, path, q, raw):
    host = "http://" + (h.headers.get("Host") or "127.0.0.1")
    with LOCK:
        if path == "/vdi/page" and method == "GET":
            return h.reply(200, PAGE % q.get("site", ""), "text/html; charset=utf-8")
        if path == "/_test/vdi":
            return h.reply(200, {"ended": ENDED, "events": [e.get("event") for e in EVENTS]})
        body = json.loads(raw.decode("utf-8")) if raw else {}
        if path == "/vdi/login" and method == "POST":
            da_id, site = str(body.get("daId") or ""), str(body.get("site") or "")
            if not da_id or not site:
                return h.reply(200, {"errorCode": -61303, "errorMessage": "参数错误"})
            token = secrets.token_hex(8)
            HANDLINGS[token] = {"daId": da_id, "site": site, "files": documents(da_id, site), "open": True}
            files = [{"url": "%s/vdi/file/%s/%s" % (host, da_id, n), "fileName": n} for n in HANDLINGS[token]["files"]]
            return h.reply(200, {"errorCode": 0, "loginToken": token, "files": files})
        if path.startswith("/vdi/file/") and method == "GET":
            da_id, _, name = unquote(path[len("/vdi/file/"):]).partition("/")
            hd = HANDLINGS.get(h.headers.get("download-loginToken") or "")
            if hd is None or not hd["open"] or hd["daId"] != da_id or h.headers.get("download-daId") != da_id:
                return h.reply(200, {"errorCode": -61010, "errorMessage": "登录已失效"})
            if name not in hd["files"]:
                return h.reply(404, b"", "text/plain")
            return h.reply(200, hd["files"][name], "application/octet-stream")
        if path == "/decs/end" and method == "POST":
            arg = body.get("arg") or {}
            hd = HANDLINGS.get(arg.get("loginToken") or "")
            if hd is None or not hd["open"] or hd["daId"] != arg.get("daId"):
                return h.reply(200, {"errorCode": -61011, "errorMessage": "办理不存在"})
            hd["open"] = False
            ENDED.append(hd["daId"])
            return h.reply(200, {"errorCode": 0, "errorMessage": "ok"})
        if path == "/wa/report" and method == "POST":
            batch = body.get("batch")
            if not isinstance(batch, list) or not all(isinstance(e, dict) and e.get("event") for e in batch):
                return h.reply(200, {"code": "10001", "msg": "invalid report"})
            EVENTS.extend(batch)
            return h.reply(200, {"code": "10000", "msg": "ok"})
    h.reply(404, b"", "text/plain")

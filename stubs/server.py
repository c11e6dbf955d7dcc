#!/usr/bin/env python3
"""Stand-in for the labour-market REST service, for trying the app here: serves the endpoints that
the app calls (Constants.REST_*) from data.json beside this file.

    python3 stubs/server.py [port]      (default 8080; the app's -Dlmis.server=http://127.0.0.1:PORT/)
"""
import json
import os
import sys
from collections import Counter
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, unquote, urlparse

API = "/lmis_service/rest/api/"
FILES = "/lmiscms/assets/0.0.1-SNAPSHOT/ctx/files/"
SEARCH_KEYS = ("jobType", "aimag", "sum", "gender", "sector")
# The posted texts and the job fields that must contain them, ignoring case.
TEXT_KEYS = (("jobName", "jobTitle"), ("companyName", "name"))

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)


def aimag_counts(jobs):
    """The number of jobs in each aimag; a job's search.aimag is its 1-based place in DATA['aimags']."""
    counts = Counter(job["search"]["aimag"] for job in jobs)
    return [{"aimagName": a["name"], "imageName": a["imageName"], "number": counts[i + 1]}
            for i, a in enumerate(DATA["aimags"])]


def top_jobs():
    """Job titles by how many jobs carry them, most first; a top job's id is its 1-based rank."""
    ranked = sorted(Counter(job["jobTitle"] for job in DATA["jobs"]).items(), key=lambda t: (-t[1], t[0]))
    return [{"id": i + 1, "name": title} for i, (title, _) in enumerate(ranked)]


def job_more(job):
    """A job's details under the names that getJobMore answers with."""
    return dict(job["more"], name=job["jobTitle"], employerName=job["name"], salaryMin=job["minSalary"],
                salaryMax=job["maxSalary"], ageMin=job["minAge"], ageMax=job["maxAge"])


class Handler(BaseHTTPRequestHandler):

    def answer(self, code, body, kind="application/json; charset=utf-8"):
        data = body.encode() if isinstance(body, str) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        name = url.path[len(API):] if url.path.startswith(API) else None
        query = parse_qs(url.query)
        jobs = DATA["jobs"]
        if name == "getWorkList":
            return self.answer(200, jobs)
        if name == "getJobMore":
            found = [job for job in jobs if str(job["id"]) == query.get("id", [""])[0]]
            return self.answer(200, job_more(found[0])) if found else self.answer(404, {"error": "no such job"})
        if name == "getDepartment":
            return self.answer(200, DATA["divisions"])
        if name == "getHutulburList":
            return self.answer(200, DATA["programs"])
        if name == "getAimagJobs":
            return self.answer(200, aimag_counts(jobs))
        if name == "getTopJobList":
            return self.answer(200, top_jobs())
        if name == "getTopJobMore":
            top = [t for t in top_jobs() if str(t["id"]) == query.get("id", [""])[0]]
            if not top:
                return self.answer(404, {"error": "no such top job"})
            return self.answer(200, aimag_counts([job for job in jobs if job["jobTitle"] == top[0]["name"]]))
        if name == "getNewsList":
            return self.answer(200, DATA["news"])
        if name == "getBnsuAvah":
            return self.answer(200, DATA["jobOffers"])
        if url.path.startswith(FILES):
            program = [p for p in DATA["programs"] if p["fileName"] == unquote(url.path[len(FILES):])]
            if program:
                p = program[0]
                return self.answer(200, "%s\n%s - %s\n" % (p["name"], p["startDate"], p["endDate"]),
                                   "text/plain; charset=utf-8")
        self.answer(404, {"error": "not found"})

    def do_POST(self):
        if self.path != API + "searchWorkList":
            return self.answer(404, {"error": "not found"})
        try:
            wanted = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            return self.answer(400, {"error": "the body is not JSON"})
        # A position of 0 is the form's prompt, and an empty text: any value.
        self.answer(200, [job for job in DATA["jobs"]
                          if all(not wanted.get(k) or job["search"][k] == wanted[k] for k in SEARCH_KEYS)
                          and all(wanted.get(k, "").lower() in job[f].lower() for k, f in TEXT_KEYS)])


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("serving on http://127.0.0.1:%d/" % port, flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
